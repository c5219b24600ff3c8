/*
 * A grid of stickers built on a RecyclerView that shows a list of data items with each one's
 * download state and sticker position, plus a loading, empty or error page state. setupViews
 * builds the views and the adapter, then subscribes to the LiveData of the data provider and the
 * selection contract: list updates go through setData, state maps through updateStates, and load
 * states through setPageState. Clicks, selection results, scroll state, the first visible item
 * after scrolling and the visible items are pushed into PublishSubjects and exposed as read-only
 * Observables. setupViews must run before any other method, since the lateinit views and adapter
 * are assigned only there.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.jedi.arch.aj
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.panel.InfoStickerView
import com.ss.android.ugc.tools.view.widget.state.EmptyAwareStatusView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateFactory
import com.ss.android.ugc.tools.view.widget.state.PageStateView
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.adapter.LoadMoreRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Subclasses supply the item views via createViewHolder and bindViewHolder; spanCount sets the
 * grid width, and the two boolean switches turn on paging and visible-item reporting.
 */
abstract class BaseStickerListView<DATA>(
    val context: Context,
    private val lifecycle: LifecycleOwner,
    internal val dataProvider: EmojiListViewModel<DATA>?,
    internal val selectionListener: InfoStickerStateContract<DATA>?,
    private val parentView: ViewGroup?,
    private val spanCount: Int,
    private val attachToRoot: Boolean,
    private val loadMoreEnabled: Boolean,
    private val reportVisibleEnabled: Boolean
) : InfoStickerView<DATA> {

    protected lateinit var contentView: View
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var pageStateView: PageStateView<ListLoadState>

    /**
     * Rows are built in setData from each data item, its download state from selectionMap, and its
     * sticker position; ItemAdapter binds them.
     */
    protected lateinit var dataAdapter: DataListAdapter<aj<DATA, DownloadState, Int>>
    /**
     * Stays null unless createAdapter wraps dataAdapter because loadMoreEnabled is true.
     */
    internal var loadMoreAdapter: LoadMoreRecyclerViewAdapter? = null
    internal val clickSubject: Subject<aj<DATA, Int, DownloadState>> = PublishSubject.create()
    internal val selectSubject: Subject<DATA> = PublishSubject.create()
    internal val selectFailedSubject: Subject<DATA> = PublishSubject.create()
    val listScrollStateSubject: Subject<Int> = PublishSubject.create()
    val listScrollSubject: Subject<DATA> = PublishSubject.create()
    /**
     * Passed to every view holder, so any item click first emits to clickSubject and then asks the
     * selection contract to select that item.
     */
    val itemClickHandler: (DATA, stickerPosition: Int, downloadState: DownloadState) -> Unit = { item, position, state ->
        clickSubject.onNext(aj(item, position, state))
        selectionListener?.select(item)
    }
    /**
     * Holds the map from the last updateStates call, so rows created later by setData start with
     * the current states rather than stale ones.
     */
    private var selectionMap: Map<DATA, Pair<DownloadState, Int>> = emptyMap()
    private val visibleDataSubject: Subject<List<DATA>> = PublishSubject.create()


    open fun inflateContentView(parentView: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.ttsticker_container_emoji_list, parentView, attachToRoot)
    }

    protected abstract fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        itemClickHandler: (data: DATA, stickerPosition: Int, downloadState: DownloadState) -> Unit
    ): RecyclerView.ViewHolder

    /**
     * Uses a vertical grid; the view cache holds spanCount views, which is one full row.
     */
    open fun createRecyclerView(contentView: View): RecyclerView {

        val rv = contentView.findViewById<RecyclerView>(R.id.ttsticker_emoji_list)
        val gridLayoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
        rv.setItemViewCacheSize(spanCount)
        rv.layoutManager = gridLayoutManager
        return rv
    }

    protected abstract fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: DATA,
        downloadState: DownloadState,
        stickerPosition: Int?
    )

    fun setPageState(state: ListLoadState) {
        pageStateView.setState(state)
    }

    /**
     * Does nothing when the item is absent (index -1). GridLayoutManager extends
     * LinearLayoutManager, so the default grid does scroll, and the item is placed at the top with
     * zero offset.
     */
    override fun selectItem(item: DATA?) {
        var index =
            dataAdapter.getDataList().indexOfFirst { it.a == item }
        if (index >= 0) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                toAdapterPosition(index),
                0
            )
        }
    }

    /**
     * Hook for subclasses to map a data-list index to an adapter position; by default the two are
     * the same.
     */
    open fun toAdapterPosition(actualPosition: Int) = actualPosition

    /**
     * Keeps a position inside the adapter's range, for example with itemCount 5: 7 becomes 4, 3
     * stays 3. With itemCount 0 it returns 0. NO_POSITION (-1) passes through unchanged, so
     * getOrNull later yields null.
     */
    open fun clampPosition(actualPosition: Int): Int {
        return if (actualPosition < dataAdapter.itemCount) {
            actualPosition
        } else if (dataAdapter.itemCount == 0) {
            0
        } else {
            dataAdapter.itemCount - 1
        }
    }

    /**
     * Each row reads its state from selectionMap, so the states stay in step with the latest
     * updateStates.
     */
    fun setData(dataList: List<DATA>) {
        val itemDataList = dataList.map { data ->
            val (downloadState, position) = ItemStates.findState(selectionMap, data)
            aj(data, downloadState, position)
        }
        val currentList = dataAdapter.getDataList()
        // A longer list that starts with the current items is appended instead of replaced
        val isAppendData = (itemDataList.size > currentList.size) && currentList.isNotEmpty() &&
            (currentList zip itemDataList.subList(0, currentList.size)).all { it.first.a == it.second.a }
        // For example, current [A,B] and new [A,B,C,D] appends [C,D] at position 2, which keeps
        // scroll position and existing holders. New [A,X,C], an equal or shorter list, or an empty
        // current list replaces everything.
        if (!isAppendData) {
            dataAdapter.setDataList(itemDataList)
        } else {
            val distinctData = itemDataList.subList(currentList.size, itemDataList.size)
            val appendStart = dataAdapter.items.size
            dataAdapter.items.addAll(distinctData)
            dataAdapter.notifyItemRangeInserted(appendStart, distinctData.size)
        }
        // Deferred until after the next layout pass, so the visible positions reflect the new
        // rows.
        recyclerView.post {
            reportVisibleItems()
        }
    }

    /**
     * Only rows whose download state or position actually changed are rewritten, which avoids
     * rebinding the whole grid on every state update.
     */
    fun updateStates(updateMap: Map<DATA, Pair<DownloadState, Int>>) {
        selectionMap = updateMap
        dataAdapter.getDataList().forEachIndexed { index, item ->
            val (ds, si) = Pair(item.b, item.c)
            val (newDs, newSi) = ItemStates.findState(updateMap, item.a)
            if (ds != newDs || si != newSi) {
                dataAdapter.updateItem(aj(item.a, newDs, newSi), index)
            }
        }
    }

    /**
     * The error state's retry button clears the selection through the data provider. The view
     * fills the content view, which must be a ViewGroup, and starts in the NONE state.
     */
    open fun createPageStateView(contentView: View): PageStateView<ListLoadState> {
        return EmptyAwareStatusView(
            contentView.context,
            mapOf(ListLoadState.LOADING to LoadingStateBinder,
                ListLoadState.EMPTY to EmptyStateBinder,
                ListLoadState.ERROR to { parent: ViewGroup ->
                    PageStateFactory.create(parent) { title, desc, button ->
                        title.setText(R.string.ttsticker_error_title)
                        desc.setText(R.string.ttsticker_error_desc)
                        button.setText(R.string.ttsticker_error_retry)
                        button.setOnClickListener {
                            ClickAgent.onClick(it)
                            clearSelection()
                        }
                    }
                }),
            ListLoadState.NONE
        ).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            (this@BaseStickerListView.contentView as ViewGroup).addView(this)
        }
    }

    override fun clearSelection() {
        dataProvider?.clearSelection()
    }

    override fun getStateObservable(): Observable<aj<DATA, Int, DownloadState>> {
        return clickSubject.hide()
    }

    override fun getSelectedObservable(): Observable<DATA> {
        return selectSubject.hide()
    }

    override fun getClickObservable(): Observable<DATA> {
        return selectFailedSubject.hide()
    }

    override fun getRemoveObservable(): Observable<DATA> {
        // Emits the data of the first visible item each time scrolling comes to rest.
        return listScrollSubject.hide()
    }

    override fun getPositionObservable(): Observable<Int> {
        return listScrollStateSubject.hide()
    }

    override fun getListObservable(): Observable<List<DATA>> {
        return visibleDataSubject.hide()
    }

    override fun getItemView(): View {
        return contentView
    }

    /**
     * Order matters: contentView must exist before the RecyclerView lookup and the page-state
     * view, which adds itself to it, and dataAdapter must be assigned before createAdapter wraps
     * it.
     */
    open fun setupViews() {
        contentView = inflateContentView(parentView)
        recyclerView = createRecyclerView(contentView)
        pageStateView = createPageStateView(contentView)
        dataAdapter = ItemAdapter()
        recyclerView.adapter = createAdapter()
        // Observers are tied to the lifecycle owner, so LiveData updates stop when it is
        // destroyed; null values are ignored.
        dataProvider?.getListLiveData()?.observe(lifecycle, Observer {
            if (it != null) {
                setData(it)
            }
        })
        dataProvider?.getStateLiveData()?.observe(lifecycle, Observer {
            if (it != null) {
                setPageState(it)
            }
        })
        if (loadMoreEnabled) {
            dataProvider?.getLoadMoreLiveData()?.observe(lifecycle, LoadMoreObserver(this))
        }
        selectionListener?.getItemsLive()?.observe(lifecycle, ItemsObserver(this))
        selectionListener?.getSelectedLive()?.observe(lifecycle, Observer {
            it?.a { list ->
                list.forEach { selectSubject.onNext(it) }
            }
        })
        selectionListener?.getFailedLive()?.observe(lifecycle, Observer {
            it?.a { list ->
                list.forEach { selectFailedSubject.onNext(it) }
            }
        })
        // Has no effect when paging is off, because loadMoreAdapter is still null.
        loadMoreAdapter?.onLoadMore = LoadMoreHandler(this)
        recyclerView.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listScrollStateSubject.onNext(newState)
                // Work is done only when the list comes to rest, not on every scroll frame; every
                // state change is still forwarded first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val position = layoutManager.findFirstVisibleItemPosition()
                        dataAdapter.getDataList().getOrNull(clampPosition(position))
                            ?.run { listScrollSubject.onNext(a) }
                    }
                    reportVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })
    }

    /**
     * Has no effect unless reportVisibleEnabled is set and the layout manager is a
     * LinearLayoutManager.
     */
    fun reportVisibleItems() {
        if (reportVisibleEnabled) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                val visibleItems = mutableListOf<DATA>()
                // Example: first 2 and last 4 collect items 2, 3 and 4. With no items, both are
                // -1, the loop runs once, getOrNull(-1) returns null, and nothing is emitted.
                var firstVisible = clampPosition(layoutManager.findFirstVisibleItemPosition())
                val lastVisible = clampPosition(layoutManager.findLastVisibleItemPosition())
                // A single visible item, with first equal to last, is reported too.
                if (firstVisible <= lastVisible) {
                    while (firstVisible <= lastVisible) {
                        dataAdapter.getDataList().getOrNull(firstVisible)?.run { visibleItems.add(a) }
                        if (firstVisible == lastVisible) {
                            break
                        }
                        firstVisible++
                    }
                }

                // Empty results are not emitted, so subscribers only ever receive non-empty lists.
                if (visibleItems.isNotEmpty()) {
                    visibleDataSubject.onNext(visibleItems)
                }
            }
        }
    }

    /**
     * With paging on, LoadMoreAdapter wraps dataAdapter and the RecyclerView uses the wrapper;
     * otherwise dataAdapter is used directly.
     */
    open fun createAdapter(): androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return if (loadMoreEnabled) {
            LoadMoreAdapter(this, dataAdapter).apply { loadMoreAdapter = this }
        } else {
            dataAdapter
        }
    }

    internal inner class ItemAdapter : DataListAdapter<aj<DATA, DownloadState, Int>>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // Passes the row's three stored values to the subclass's bindViewHolder along with the
            // adapter position.
            bindViewHolder(holder, position, item.a, item.b, item.c)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createViewHolder(parent, viewType, itemClickHandler)
        }
    }

}
