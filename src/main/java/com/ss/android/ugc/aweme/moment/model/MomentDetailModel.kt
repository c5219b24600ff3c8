package com.ss.android.ugc.aweme.moment.model

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.FeedItemList
import com.ss.android.ugc.aweme.moment.api.MomentApi

/**
 * The awemes of a moment, page by page. Request params: query type, moment id (the list's other
 * params are not used).
 */
class MomentDetailModel : BaseListModel<Aweme, FeedItemList>() {
    private var momentId = ""
    private val awemes = ArrayList<Aweme>()

    override fun checkParams(vararg params: Any?): Boolean = params.size >= 2 && params[1] is String

    override fun getItems(): List<Aweme> = awemes

    override fun isHasMore(): Boolean = mData?.isHasMore ?: false

    override fun refreshList(vararg params: Any?) {
        momentId = params[1] as String
        fetch(0)
    }

    override fun loadMoreList(vararg params: Any?) {
        fetch(mData?.cursor ?: 0)
    }

    private fun fetch(cursor: Long) {
        val id = momentId
        TaskExecutor.getInstance().commit(mHandler, { MomentApi.fetchMomentAwemes(id, cursor, PAGE_SIZE) }, 0)
    }

    override fun handleData(data: Any?) {
        val page = data as FeedItemList?
        if (mListQueryType == TYPE_REFRESH) {
            awemes.clear()
        }
        val items = page?.items.orEmpty()
        mIsNewDataEmpty = items.isEmpty()
        awemes.addAll(items)
        mData = page
    }

    companion object {
        const val PAGE_SIZE = 12
    }
}
