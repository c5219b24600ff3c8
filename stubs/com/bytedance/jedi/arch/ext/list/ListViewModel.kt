// Stand-in for the Jedi MVVM library's list view model (com.bytedance.jedi.arch.ext.list), which no registry serves.
// A view model whose state holds one paged list, loaded with refresh and loadMore.
package com.bytedance.jedi.arch.ext.list

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import io.reactivex.Observable
import kotlin.reflect.KProperty1

/**
 * Subclasses give the page requests by overriding b() (first page) and c() (next page), or as
 * functions named refreshAction() and loadMoreAction(), found by name; each returns
 * (S) -> Observable<Pair<List<T>, P>>.
 */
abstract class ListViewModel<T, P : r, S : IListState<T, P>> : JediViewModel<S>() {
    @Suppress("UNCHECKED_CAST")
    private fun action(name: String): ((S) -> Observable<Pair<List<T>, P>>)? {
        var c: Class<*>? = javaClass
        while (c != null && c != ListViewModel::class.java) {
            val m = c.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.isEmpty() }
            if (m != null) {
                m.isAccessible = true
                return m.invoke(this) as (S) -> Observable<Pair<List<T>, P>>
            }
            c = c.superclass
        }
        return null
    }

    /** The request for the first page. */
    open fun b(): (S) -> Observable<Pair<List<T>, P>> = action("refreshAction")
        ?: { _: S -> Observable.error(UnsupportedOperationException("${javaClass.name} cannot refresh")) }

    /** The request for the next page, or null when the list has one page only. */
    open fun c(): ((S) -> Observable<Pair<List<T>, P>>)? = action("loadMoreAction")

    @Suppress("UNCHECKED_CAST")
    val listMiddleware: ListMiddleware<S, T, P> by lazy {
        ListMiddleware(b(), c()).also { m ->
            m.bindState(IListState<T, P>::substate as KProperty1<S, ListState<T, P>>) { s, sub -> s.newSubstate(sub) as S }
        }
    }

    override fun cF_() {
        super.cF_()
        addMiddleware(listMiddleware)
    }

    fun refresh() = listMiddleware.refresh()

    /**
     * Shows the list in view: adapter gets each new list, the listeners hear of refresh and
     * load-more, onListUpdated runs after each new list.
     */
    fun bindList(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        refreshListener: ListListener<T, IdentitySubscriber>,
        loadMoreListener: ListListener<T, IdentitySubscriber>? = null,
        onListUpdated: () -> Unit = {}
    ) = listMiddleware.subscribe(view, adapter, false, false, refreshListener, loadMoreListener,
        { _, _ -> }, { onListUpdated() })

    fun loadMore() = listMiddleware.loadMore()

    /** Shows items loaded elsewhere as the list (paging goes on from the state's payload). */
    fun a(list: List<T>) = listMiddleware.setList(list)

    fun k() = loadMore()
}
