package com.ss.android.ugc.aweme.challenge.ui

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.FeedItemList

/**
 * The awemes of a hashtag, page by page, in the sort the filter popup chose (0 general, 1 most
 * liked, 2 latest). Request params: query type, challenge id.
 */
class ChallengeAwemeListModel : BaseListModel<Aweme, FeedItemList>() {
    var sortType = 0
    private var cid = ""
    private val awemes = ArrayList<Aweme>()

    override fun checkParams(vararg params: Any?): Boolean = params.size >= 2 && params[1] is String

    override fun getItems(): List<Aweme> = awemes

    override fun isHasMore(): Boolean = mData?.isHasMore ?: false

    override fun refreshList(vararg params: Any?) {
        cid = params[1] as String
        fetch(0)
    }

    override fun loadMoreList(vararg params: Any?) {
        fetch(mData?.cursor ?: 0)
    }

    private fun fetch(cursor: Long) {
        val id = cid
        val sort = sortType
        TaskExecutor.getInstance().commit(mHandler, { ChallengeApi.fetchChallengeAwemes(id, cursor, PAGE_SIZE, sort) }, 0)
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
