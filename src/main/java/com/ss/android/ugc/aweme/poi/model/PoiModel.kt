package com.ss.android.ugc.aweme.poi.model

import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The awemes of a POI detail page, which its tabs show. The page fetches them and hands each page
 * in as the request's second param (a list of Aweme), with an optional Boolean third param telling
 * whether more pages follow; the page reaches the listeners through mHandler like a fetched one.
 */
class PoiModel : BaseListModel<Aweme, List<Aweme>>() {
    private val items: MutableList<Aweme> = ArrayList()

    private var hasMore = false

    override fun getItems(): MutableList<Aweme> = items

    override fun isHasMore(): Boolean = hasMore

    override fun refreshList(vararg params: Any?) = post(params)

    override fun loadMoreList(vararg params: Any?) = post(params)

    private fun post(params: Array<out Any?>) {
        hasMore = params.getOrNull(2) as? Boolean ?: false
        mHandler.sendMessage(mHandler.obtainMessage(0, params.getOrNull(1) ?: emptyList<Aweme>()))
    }

    override fun handleData(data: Any?) {
        val page = (data as? List<*>)?.filterIsInstance<Aweme>().orEmpty()
        mIsNewDataEmpty = page.isEmpty()
        // A refresh replaces the list, a load-more appends to it.
        if (mListQueryType == BaseListModel.TYPE_REFRESH) {
            items.clear()
        }
        items.addAll(page)
        mData = page
        if (mIsNewDataEmpty) {
            hasMore = false
        }
    }

    /** True while no aweme is held: the tabs then show their empty state. */
    fun isDataEmpty(): Boolean = items.isEmpty()
}
