package com.ss.android.ugc.aweme.common.model

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.FeedItemList

/**
 * The awemes of one owner (a hashtag, a moment …), page by page from a cursor. Request params:
 * query type, the owner's id (the list's other params are not used).
 */
abstract class AwemePageListModel : BaseListModel<Aweme, FeedItemList>() {
    private var ownerId = ""
    private val awemes = ArrayList<Aweme>()

    /** Fetches one page of the owner's awemes (runs off the main thread). */
    protected abstract fun fetchPage(id: String, cursor: Long): FeedItemList

    override fun checkParams(vararg params: Any?): Boolean = params.size >= 2 && params[1] is String

    override fun getItems(): List<Aweme> = awemes

    override fun isHasMore(): Boolean = mData?.isHasMore ?: false

    override fun refreshList(vararg params: Any?) {
        ownerId = params[1] as String
        fetch(0)
    }

    override fun loadMoreList(vararg params: Any?) {
        fetch(mData?.cursor ?: 0)
    }

    private fun fetch(cursor: Long) {
        val id = ownerId
        TaskExecutor.getInstance().commit(mHandler, { fetchPage(id, cursor) }, 0)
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
}
