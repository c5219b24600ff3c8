// Stand-in for the Jedi MVVM library's paging middleware (com.bytedance.jedi.arch.ext.list), which no registry serves.
// Runs refresh and load-more requests and keeps their result in a ListState.
package com.bytedance.jedi.arch.ext.list

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.bytedance.jedi.arch.Uninitialized
import com.bytedance.jedi.arch.u
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.ext.adapter.JediListAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * refresh and loadMore turn the state into a request for one page (items and next payload);
 * refreshReducer and loadMoreReducer join the page to the list (see q).
 */
open class ListMiddleware<S : JediState, T, P : r>(
    private val refreshAction: (S) -> Observable<Pair<List<T>, P>>,
    private val loadMoreAction: ((S) -> Observable<Pair<List<T>, P>>)? = null,
    private val refreshReducer: (List<T>, List<T>) -> List<T> = q.a(),
    private val loadMoreReducer: (List<T>, List<T>) -> List<T> = q.b()
) : u<S>, e.b {
    private var model: JediViewModel<S>? = null
    private var getter: ((S) -> ListState<T, P>)? = null
    private var setter: ((S, ListState<T, P>) -> S)? = null
    private var running: Disposable? = null
    private val subscriptions = CompositeDisposable()

    /** Keeps the list in the state property prop; reducer writes a new ListState into the state. */
    fun bindState(prop: KProperty1<S, ListState<T, P>>, reducer: (S, ListState<T, P>) -> S) {
        getter = { prop.get(it) }
        setter = reducer
    }

    fun a(prop: KProperty1<S, ListState<T, P>>, reducer: (S, ListState<T, P>) -> S) = bindState(prop, reducer)

    override fun attach(model: JediViewModel<S>) {
        this.model = model
    }

    private fun requireModel(): JediViewModel<S> =
        model ?: throw IllegalStateException("ListMiddleware is not added to a view model")

    private fun listOf(s: S): ListState<T, P> =
        (getter ?: throw IllegalStateException("ListMiddleware has no bound state"))(s)

    private fun update(change: (ListState<T, P>) -> ListState<T, P>) {
        val set = setter ?: throw IllegalStateException("ListMiddleware has no bound state")
        requireModel().setState { set(this, change(listOf(this))) }
    }

    /** Replaces the list with items loaded elsewhere. */
    fun setList(list: List<T>) = update { it.copy(list = list) }

    /** Loads the first page again; a running load (of either kind) is dropped. */
    fun refresh() = load(true)

    /** Loads the next page unless one is loading or no more pages exist. */
    fun loadMore() {
        val current = listOf(requireModel().state)
        if (current.loadMore is Loading || current.refresh is Loading || !current.payload.hasMore) return
        load(false)
    }

    private fun load(isRefresh: Boolean) {
        val action = (if (isRefresh) refreshAction else loadMoreAction) ?: return
        running?.dispose()
        update {
            if (isRefresh) it.copy(refresh = Loading(), loadMore = if (it.loadMore is Loading) Uninitialized else it.loadMore)
            else it.copy(loadMore = Loading())
        }
        running = action(requireModel().state).subscribe({ (page, payload) ->
            update {
                val list = (if (isRefresh) refreshReducer else loadMoreReducer)(it.list, page)
                if (isRefresh) it.copy(payload = payload, list = list, refresh = Success(page))
                else it.copy(payload = payload, list = list, loadMore = Success(page))
            }
        }, { error ->
            update { if (isRefresh) it.copy(refresh = Fail(error)) else it.copy(loadMore = Fail(error)) }
        })
    }

    private fun listenTo(
        view: JediView,
        uniqueOnly: Boolean,
        deliver: (IdentitySubscriber, ListState<T, P>) -> Unit
    ) {
        val model = requireModel()
        view.subscribe(model, com.bytedance.jedi.arch.ad(uniqueOnly)) { receiver, s ->
            deliver(receiver, listOf(s))
        }.let { subscriptions.add(it) }
    }

    /**
     * Tells the view about each load: refresh and load-more callbacks on loading, error and
     * success, onError for any failed load; the adapter gets each new list. refreshNow starts a
     * refresh at once.
     */
    fun subscribe(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        refreshNow: Boolean,
        uniqueOnly: Boolean,
        refreshListener: ListListener<T, IdentitySubscriber>,
        loadMoreListener: ListListener<T, IdentitySubscriber>?,
        onError: (IdentitySubscriber, Throwable) -> Unit
    ) = subscribe(view, adapter, refreshNow, uniqueOnly, refreshListener, loadMoreListener, onError, null)

    /** As subscribe; onListChanged also runs after each new list reached the adapter. */
    fun subscribe(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        refreshNow: Boolean,
        uniqueOnly: Boolean,
        refreshListener: ListListener<T, IdentitySubscriber>,
        loadMoreListener: ListListener<T, IdentitySubscriber>?,
        onError: (IdentitySubscriber, Throwable) -> Unit,
        onListChanged: ((IdentitySubscriber) -> Unit)?
    ) {
        observe(view, adapter, uniqueOnly,
            { r -> refreshListener.onLoading(r) },
            { r, t -> refreshListener.onError(r, t); onError(r, t) },
            { r, l -> refreshListener.onSuccess(r, l) },
            { r -> loadMoreListener?.onLoading?.invoke(r) },
            { r, t -> loadMoreListener?.onError?.invoke(r, t); onError(r, t) },
            { r, l -> loadMoreListener?.onSuccess?.invoke(r, l) },
            null, onListChanged)
        if (refreshNow) refresh()
    }

    /** As subscribe, with callbacks that hand out their functions (ListCallback). */
    fun subscribe(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        refreshNow: Boolean,
        uniqueOnly: Boolean,
        refreshListener: ListCallback<T, IdentitySubscriber>,
        loadMoreListener: ListCallback<T, IdentitySubscriber>?,
        onError: (IdentitySubscriber, Throwable) -> Unit
    ) {
        observe(view, adapter, uniqueOnly,
            refreshListener.loadingCallback(), refreshListener.errorCallback(), refreshListener.successCallback(),
            { r -> loadMoreListener?.loadingCallback()?.invoke(r) },
            { r, t -> loadMoreListener?.errorCallback()?.invoke(r, t); onError(r, t) },
            { r, l -> loadMoreListener?.successCallback()?.invoke(r, l) },
            null, null)
        if (refreshNow) refresh()
    }

    /** The obfuscated form: onHasMore gets the payload's hasMore after each change of it. */
    fun a(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        refreshNow: Boolean,
        uniqueOnly: Boolean,
        refreshListener: c_2<T, IdentitySubscriber>,
        loadMoreListener: c_2<T, IdentitySubscriber>?,
        onHasMore: (IdentitySubscriber, Boolean) -> Unit
    ) {
        observe(view, adapter, uniqueOnly,
            refreshListener.a(), refreshListener.b(), refreshListener.c(),
            { r -> loadMoreListener?.a()?.invoke(r) },
            { r, t -> loadMoreListener?.b()?.invoke(r, t) },
            { r, l -> loadMoreListener?.c()?.invoke(r, l) },
            onHasMore, null)
        if (refreshNow) refresh()
    }

    @Suppress("UNCHECKED_CAST")
    private fun observe(
        view: JediView,
        adapter: RecyclerView.Adapter<*>?,
        uniqueOnly: Boolean,
        refreshLoading: (IdentitySubscriber) -> Unit,
        refreshError: (IdentitySubscriber, Throwable) -> Unit,
        refreshSuccess: (IdentitySubscriber, List<T>) -> Unit,
        moreLoading: (IdentitySubscriber) -> Unit,
        moreError: (IdentitySubscriber, Throwable) -> Unit,
        moreSuccess: (IdentitySubscriber, List<T>) -> Unit,
        onHasMore: ((IdentitySubscriber, Boolean) -> Unit)?,
        onListChanged: ((IdentitySubscriber) -> Unit)?
    ) {
        var last: ListState<T, P>? = null
        listenTo(view, uniqueOnly) { receiver, list ->
            val before = last
            last = list
            if (before == null || before.list !== list.list) {
                (adapter as? JediListAdapter<T>)?.submitList(list.list) ?: adapter?.notifyDataSetChanged()
                onListChanged?.invoke(receiver)
            }
            if (before?.refresh != list.refresh) when (val a = list.refresh) {
                is Loading -> refreshLoading(receiver)
                is Fail -> refreshError(receiver, a.error)
                is Success -> refreshSuccess(receiver, a.value)
                else -> Unit
            }
            if (before?.loadMore != list.loadMore) when (val a = list.loadMore) {
                is Loading -> moreLoading(receiver)
                is Fail -> moreError(receiver, a.error)
                is Success -> moreSuccess(receiver, a.value)
                else -> Unit
            }
            if (onHasMore != null && (before == null || before.payload.hasMore != list.payload.hasMore)) {
                onHasMore(receiver, list.payload.hasMore)
            }
        }
    }

    /** Stops running loads and view subscriptions. */
    fun dispose() {
        running?.dispose()
        subscriptions.clear()
    }

    override fun detach() = dispose()
}
