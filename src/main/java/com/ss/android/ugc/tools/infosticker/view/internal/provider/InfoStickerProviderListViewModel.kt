/*
 * Shows an info-sticker provider panel that lists either trending effects or the results of a
 * keyword search, forwarding whichever list and download-state pair is active into its own
 * LiveData. The trending pair is created once, while each new non-empty keyword destroys the
 * previous search pair and builds a fresh one that is refreshed at once. The trendActive flag
 * decides where selectSticker, loadMore and refresh go. Success and failure results are not
 * switched with the source: they are appended from every attached state model.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.provider

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.jedi.arch.ItemState
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.repository.model.ProviderDownloadState
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.internal.ProviderListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerStateViewModel
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import io.reactivex.Observable
import io.reactivex.Single

internal class InfoStickerProviderListViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val repository: ProviderEffectApi
) : HumbleViewModel(lifecycleOwner), ProviderListViewModel<ProviderEffect>, InfoStickerStateContract<ProviderEffect> {

    /**
     * Outputs the view reads; the first four mirror the active source through the forwarding
     * observers below, while the last two accumulate results.
     */
    override val items = MutableLiveData<List<ProviderEffect>>()
    override val trendStatus = MutableLiveData<ListLoadState>()
    override val searchStatus = MutableLiveData<ListLoadState>()
    override val stickerStates = MutableLiveData<Map<ProviderEffect, Pair<DownloadState, Int>>>()
    override val successItems = MutableLiveData<StateContainer<List<ProviderEffect>>>()
    override val failedItems = MutableLiveData<StateContainer<List<ProviderEffect>>>()

    private val trendModel = TrendListViewModel(lifecycleOwner, repository)
    private val providerModel = ProviderStateViewModel(lifecycleOwner, repository)
    /**
     * Last non-empty keyword searched; an empty keyword does not clear it, so entering the same
     * keyword again reuses the existing search models without a new request.
     */
    private var keyword = ""
    private val keywordState = MutableLiveData<String>()

    override val selectedFilter: LiveData<String>
        get() = keywordState

    private var searchModel: SearchListViewModel? = null
    private var searchProviderModel: ProviderStateViewModel? = null

    // True while the trending list (not a search result) is the active source
    private var trendActive = false

    /**
     * Forwarders are kept as fields because removeObserver needs the same instance that was passed
     * to observe.
     */
    private val itemsObserver = Observer<List<ProviderEffect>> {
        items.value = it
    }

    private val trendStatusObserver = Observer<ListLoadState> {
        trendStatus.value = it
    }

    private val searchStatusObserver = Observer<ListLoadState> {
        searchStatus.value = it
    }

    private val stickerStatesObserver = Observer<Map<ProviderEffect, Pair<DownloadState, Int>>> {
        stickerStates.value = it
    }

    /**
     * These two stay attached to providerModel for good and to the current searchProviderModel,
     * whichever source is active.
     */
    private val resultsObserver = ResultsObserver(this)

    private val moreResultsObserver = MoreResultsObserver(this)

    /**
     * trendActive starts false, so resetSources attaches the trending pair and sets it true;
     * removeSources on the still-null search models does nothing.
     */
    init {
        resetSources()
        providerModel.successItems.observe(lifecycleOwner, resultsObserver)
        providerModel.failedItems.observe(lifecycleOwner, moreResultsObserver)
    }

    override fun selectSticker(sticker: ProviderEffect) {
        if (trendActive) {
            providerModel.selectSticker(sticker)
        } else {
            searchProviderModel?.selectSticker(sticker)
        }
    }

    /**
     * Example: from trending, "cat" detaches the trending pair, builds and refreshes a "cat"
     * search and attaches it; "" switches back to trending; "cat" again only re-attaches the old
     * search pair. The same keyword while search is active changes nothing but keywordState.
     */
    override fun onKeywordChanged(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            resetSources()
        } else if (trendActive || this.keyword != keyword) {
            if (trendActive) {
                removeSources(trendModel, providerModel)
            }
            if (this.keyword != keyword) {
                if (!trendActive) {
                    removeSources(searchModel, searchProviderModel)
                }
                // Result observers move to the new state model here, apart from removeSources,
                // which only handles the forwarded list and state data.
                searchProviderModel?.successItems?.removeObserver(resultsObserver)

                searchProviderModel?.failedItems?.removeObserver(moreResultsObserver)

                searchModel?.onDestroy()
                searchProviderModel?.onDestroy()
                // refresh runs fetchItems, which creates the paging source that loadMore on this
                // model needs.
                searchModel = SearchListViewModel(lifecycleOwner, repository, keyword).apply {
                    refresh()
                }
                searchProviderModel = ProviderStateViewModel(lifecycleOwner, repository)

                searchProviderModel?.successItems?.observe(lifecycleOwner, resultsObserver)

                searchProviderModel?.failedItems?.observe(lifecycleOwner, moreResultsObserver)
            }
            observeSources(searchModel, searchProviderModel)
            trendActive = false
            this.keyword = keyword
        }
        // Set on every call, including empty or unchanged keywords, so selectedFilter tracks the
        // latest input.
        keywordState.value = keyword
    }

    /**
     * When search is active, searchModel has already been created, so the safe call only matters
     * before any keyword.
     */
    override fun loadMore() {
        if (trendActive) {
            trendModel.loadMore()
        } else {
            searchModel?.loadMore()
        }
    }

    override fun refresh() {
        if (trendActive) {
            trendModel.refresh()
        } else {
            searchModel?.refresh()
        }
    }

    /**
     * Attaches the shared forwarders to a list/state pair, skipping null models; the previous pair
     * must be removed first or both would feed the same outputs.
     */
    private fun observeSources(listModel: EmojiListViewModel<ProviderEffect>?, stateModel: InfoStickerStateContract<ProviderEffect>?) {
        listModel?.items?.observe(lifecycleOwner, itemsObserver)
        listModel?.trendStatus?.observe(lifecycleOwner, trendStatusObserver)
        listModel?.searchStatus?.observe(lifecycleOwner, searchStatusObserver)

        stateModel?.stickerStates?.observe(lifecycleOwner, stickerStatesObserver)
    }

    private fun removeSources(listModel: EmojiListViewModel<ProviderEffect>?, stateModel: InfoStickerStateContract<ProviderEffect>?) {
        listModel?.items?.removeObserver(itemsObserver)
        listModel?.trendStatus?.removeObserver(trendStatusObserver)
        listModel?.searchStatus?.removeObserver(searchStatusObserver)

        stateModel?.stickerStates?.removeObserver(stickerStatesObserver)
    }

    // Switches the forwarded sources back from the search models to the trending ones
    private fun resetSources() {
        // Guarded so repeated empty keywords leave the sources alone; the search models are kept,
        // not destroyed.
        if (!trendActive) {
            removeSources(searchModel, searchProviderModel)

            observeSources(trendModel, providerModel)

            trendActive = true
        }
    }

    /**
     * fetchItems opens a new data source on every call, so a refresh restarts paging on a new
     * source, and fetchMoreItems keeps calling load on that same source.
     */
    private class TrendListViewModel(lifecycleOwner: LifecycleOwner, private val repository: ProviderEffectApi) : BaseInfoStickerListViewModel<ProviderEffect>(lifecycleOwner) {

        override fun fetchMoreItems(): Single<List<ProviderEffect>> {
            return pagingSource?.load()
                ?: Single.error(IllegalStateException("Illegal method invoke order, should request data before request more."))
        }

        private var pagingSource: DataSource2<ProviderEffect>? = null

        override fun fetchItems(): Single<List<ProviderEffect>> {
            val dataSource = repository.getEffects()
            pagingSource = dataSource
            return dataSource.load()
        }
    }

    /**
     * Same paging scheme as the trending list, but the source comes from a name search on the
     * keyword fixed at construction.
     */
    private class SearchListViewModel(lifecycleOwner: LifecycleOwner, private val repository: ProviderEffectApi, private val keyWord: String) : BaseInfoStickerListViewModel<ProviderEffect>(lifecycleOwner) {

        private var pagingSource: DataSource2<ProviderEffect>? = null

        override fun fetchItems(): Single<List<ProviderEffect>> {
            val datasource = repository.getEffectsByName(keyWord)
            pagingSource = datasource
            return datasource.load()
        }

        /**
         * Errors instead of loading when fetchItems has not run yet, since there is no source to
         * continue.
         */
        override fun fetchMoreItems(): Single<List<ProviderEffect>> {
            return pagingSource?.load()
                ?: Single.error(IllegalStateException("Illegal method invoke order, should request data before request more."))
        }
    }

    private class ProviderStateViewModel(
        lifecycleOwner: LifecycleOwner,
        private val repository: ProviderEffectApi
    ) : BaseInfoStickerStateViewModel<ProviderEffect>(lifecycleOwner) {

        /**
         * Maps the provider download states one to one, any other value to UNKNOWN, and a null
         * progress to 0.
         */
        override fun fetchItemState(sticker: ProviderEffect): Observable<ItemState<ProviderEffect, DownloadState, Int>> {
            return repository.getProviderEffectDownload(sticker).map { event ->
                ItemState(
                    event.sticker,
                    when (event.info.state) {
                        ProviderDownloadState.UNKNOWN -> DownloadState.UNKNOWN
                        ProviderDownloadState.DOWNLOADING -> DownloadState.DOWNLOADING
                        ProviderDownloadState.NOT_DOWNLOAD -> DownloadState.NOT_DOWNLOAD
                        ProviderDownloadState.DOWNLOAD_SUCCESS -> DownloadState.DOWNLOAD_SUCCESS
                        ProviderDownloadState.DOWNLOAD_FAILED -> DownloadState.DOWNLOAD_FAILED
                        else -> DownloadState.UNKNOWN
                    },
                    event.progress ?: 0
                )
            }
        }
    }

    /**
     * Passes each failed-item batch it consumes to appendItems on failedItems, so failures from
     * trending and search models pile up in one list.
     */
    private class MoreResultsObserver(private val model: InfoStickerProviderListViewModel) : Observer<StateContainer<List<ProviderEffect>>> {
        override fun onChanged(t: StateContainer<List<ProviderEffect>>?) {
            t?.consumeContent {
                model.failedItems.appendItems(it)
            }
        }
    }


    private class ResultsObserver(private val model: InfoStickerProviderListViewModel) : Observer<StateContainer<List<ProviderEffect>>> {
        override fun onChanged(t: StateContainer<List<ProviderEffect>>?) {
            t?.consumeContent {
                model.successItems.appendItems(it)
            }
        }
    }

    companion object {

        // Posts a new container holding the current items followed by the given ones
        fun MutableLiveData<StateContainer<List<ProviderEffect>>>.appendItems(list: List<ProviderEffect>) {
            // An empty batch leaves the LiveData untouched, so observers are not notified.
            if (list.isEmpty()) {
                return
            }
            // The current list is copied before adding, so the old container's list is not
            // changed. Example: current [a, b] plus [c] gives a new container with [a, b, c].
            val current = value?.peekContent()?.toMutableList() ?: mutableListOf()
            current.addAll(list)
            value = StateContainer(current)
        }
    }
}
