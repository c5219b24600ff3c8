// Stand-in for the Jedi MVVM library's paged list state (com.bytedance.jedi.arch.ext.list), which no registry serves.
// A ListState holds the loaded items, the paging payload and the load status.
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.Uninitialized

/** Paging payload: whether more pages exist and the cursor of the next one. */
open class r @JvmOverloads constructor(val hasMore: Boolean = false, val c: Int = 0) {
    override fun toString() = "${javaClass.simpleName}(hasMore=$hasMore, c=$c)"
}

/** The payload with its cursor under a plain name. */
open class Payload @JvmOverloads constructor(hasMore: Boolean = false, cursor: Int = 0) : r(hasMore, cursor) {
    val cursor: Int get() = c
}

data class ListState<T, P : r>(
    val payload: P,
    val list: List<T> = emptyList(),
    val refresh: Async<List<T>> = Uninitialized,
    val loadMore: Async<List<T>> = Uninitialized
) {
    val isEmpty: Lazy<Boolean> get() = lazyOf(list.isEmpty())
    val hasMore: Boolean get() = payload.hasMore
}

/** A state whose list part is a ListState (used by ListViewModel). */
interface IListState<T, P : r> : JediState {
    val substate: ListState<T, P>
    val list: List<T> get() = substate.list
    fun newSubstate(sub: ListState<T, P>): IListState<T, P>
}

/** How a loaded page joins the list: q.a() replaces it, q.b() appends to it. */
object q {
    @JvmStatic
    fun <T> a(): (List<T>, List<T>) -> List<T> = { _, page -> page }

    @JvmStatic
    fun <T> b(): (List<T>, List<T>) -> List<T> = { old, page -> old + page }
}

/** Callbacks of one kind of load (refresh or load more) for receiver R: loading, error, success. */
interface ListListener<T, R> {
    val onLoading: R.() -> Unit
    val onError: R.(Throwable) -> Unit
    val onSuccess: R.(List<T>) -> Unit
}

/** A ListListener from three callbacks, each doing nothing by default. */
fun <T, R> ListListener(
    onLoading: R.() -> Unit = {},
    onError: R.(Throwable) -> Unit = {},
    onSuccess: R.(List<T>) -> Unit = {}
): ListListener<T, R> {
    val loading = onLoading
    val error = onError
    val success = onSuccess
    return object : ListListener<T, R> {
        override val onLoading = loading
        override val onError = error
        override val onSuccess = success
    }
}

typealias ListCallbacks<T, R> = ListListener<T, R>

/** The same callbacks handed out by functions: loading, error, success. */
interface ListCallback<T, R> {
    fun loadingCallback(): (R) -> Unit
    fun errorCallback(): (R, Throwable) -> Unit
    fun successCallback(): (R, List<T>) -> Unit
}

/** The same callbacks in obfuscated form: a() loading, b() error, c() success. */
interface c_2<T, R> {
    fun a(): (R) -> Unit
    fun b(): (R, Throwable) -> Unit
    fun c(): (R, List<T>) -> Unit
}
