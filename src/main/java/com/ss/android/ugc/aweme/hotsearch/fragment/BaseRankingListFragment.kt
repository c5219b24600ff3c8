package com.ss.android.ugc.aweme.hotsearch.fragment

import android.os.Bundle
import android.view.View
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.hotsearch.model.HotSearchRepository
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListPresenter

/**
 * A ranking page: its requests (the repository) publish on its data center, where its presenter
 * shows the rows. The page's view holds R.id.hot_search_list and R.id.hot_search_status.
 */
abstract class BaseRankingListFragment<T> : AmeBaseFragment() {
    lateinit var currentDataCenter: DataCenter
    lateinit var repository: HotSearchRepository
    var presenter: RankingListPresenter<T>? = null

    abstract fun createPresenter(rootView: View): RankingListPresenter<T>

    /** Sends the page's request. */
    abstract fun loadData()

    /** The page's data center, living as long as its view. */
    open fun dataCenter(): DataCenter = DataCenter(viewLifecycleOwner)

    fun reload() {
        presenter?.showLoading()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentDataCenter = dataCenter()
        repository = HotSearchRepository(currentDataCenter)
        presenter = createPresenter(view).also { it.bind(currentDataCenter) }
        reload()
    }
}
