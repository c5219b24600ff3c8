/*
 * Fetches one page of feed comments for a video and merges the response into a CommentItemList.
 * refreshList unpacks nine positional arguments, which checkParams requires, and calls fetchList
 * with cursor 0 and count 20. fetchList stores the aid and channel, calls
 * CommentApi.fetchCommentList and continues on mHandler through HandlerContinuation. handleData
 * then applies the response by query type: 1 replaces the stored items and 4 appends to them.
 */
package com.ss.android.ugc.aweme.comment.model

import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.comment.api.CommentApi
import com.ss.android.ugc.aweme.comment.listmodel.CommentBaseListModel
import com.ss.android.ugc.aweme.emoji.base.statistics.EmojiStatistics
import com.ss.android.ugc.aweme.net.HandlerContinuation
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils
import java.util.concurrent.Callable

class FeedHotCommentFetchModel : CommentBaseListModel<Comment, CommentItemList>() {
    private var mChannelId = 0
    @JvmField
    var aid: String? = null
    @JvmField
    var methodName: String? = null
    /**
     * Read once from the Keva repo when the model is created, defaulting to false, so later
     * changes to the stored value do not affect this instance.
     */
    private var isPoorOpt = Keva.getRepo("ab_repo_cold_boot").getBoolean("clear_red_point_cost", false)

    override fun uploadStatistics(list: CommentItemList?) {

    }

    private fun fetchList(
        aid: String?,
        maxCursor: Long,
        count: Int,
        insertPosition: Int,
        extraInfo: String?,
        insertCids: String?,
        creativeId: Long?,
        channelId: Int,
        city: String?,
        hotsoonFilteredCount: Int,
        hotsoonHasMore: Int,
        pageSource: Int
    ) {
        this.aid = aid
        mChannelId = channelId

        // The request is wrapped in a Callable so it can run either inline or through Task.call;
        // it reads the aid field when it executes, not the parameter.
        val callHotCommentFetch = Callable<Void?> {
            methodName = "v2"
            val isContactPermissioned =
                AccountProxyService.userService().isUidContactPermisioned
            // The API receives 1 when contact permission is granted and 2 otherwise.
            val contactPermission = if (isContactPermissioned) 1 else 2
            CommentApi.fetchCommentList(
                this.aid,
                maxCursor,
                count,
                insertCids,
                contactPermission,
                PermissionUtils.getPermissionStatus(),
                creativeId,
                channelId,
                city,
                hotsoonFilteredCount,
                hotsoonHasMore,
                null,
                null,
                pageSource
            ).continueWith(HandlerContinuation(mHandler, 0))
            return@Callable null
        }

        // With isPoorOpt the request is started on a background executor instead of the calling thread
        if (isPoorOpt) {
            Task.call(callHotCommentFetch, ExecutorProvider.getTaskExecutor())
        } else {
            callHotCommentFetch.call()
        }
    }

    override fun refreshList(vararg params: Any?) {
        // Index 0 is never read; a null at index 1 throws a NullPointerException here before any
        // request is made, and the casts below throw on wrong types.
        val aid = (params[1] as String?)!!
        val insertPosition = params[2] as Int
        val extraInfo = params[3] as String?
        val insertCids = params[4] as String?
        val creativeId = params[5] as Long?
        val channelId = params[6] as Int
        val city = params[7] as String?
        val pageSource = params[8] as Int
        fetchList(
            aid,
            0,
            20,
            insertPosition,
            extraInfo,
            insertCids,
            creativeId,
            channelId,
            city,
            0,
            0,
            pageSource
        )
    }

    override fun loadMoreList(vararg params: Any?) {

    }

    override fun checkParams(vararg params: Any?): Boolean {
        return params.size == 9
    }

    override fun handleData(data: CommentItemList) {
        statistics.end()
        statistics.recordResponse(data)
        uploadStatistics(data)
        // Only query type 4 counts as empty, so an empty refresh (type 1) falls through to the
        // else branch and replaces the stored data with an empty list.
        mIsNewDataEmpty = CollectionUtils.isEmpty(data.items) && mListQueryType == 4
        if (mIsNewDataEmpty) {
            if (this.mData != null) {
                if (mListQueryType == 1) {
                    val tmpComments: List<Comment> = data.items
                    this.mData = data
                    (this.mData as CommentItemList).items = ArrayList()
                    addComment(tmpComments)
                }
                (this.mData as CommentItemList).hasMore = false
            }
        } else {
            when (mListQueryType) {
                // refresh
                1 -> {
                    val tmpComments: List<Comment> = data.items
                    // The response becomes mData, but its items are swapped for a fresh list and
                    // refilled through addComment, which drops duplicates and sets commentType 0
                    // on each comment.
                    this.mData = data
                    (this.mData as CommentItemList).items = ArrayList()
                    addComment(tmpComments)
                }
                // load more
                4 -> {
                    // Appends the new comments, then copies total and cursor from the response;
                    // hasMore is ANDed with the stored flag, so once false it stays false (stored
                    // false and response true gives false).
                    addComment(data.items)
                    (this.mData as CommentItemList).total = data.total
                    (this.mData as CommentItemList).cursor = data.cursor
                    (this.mData as CommentItemList).hasMore =
                        (data.hasMore && (this.mData as CommentItemList).hasMore)
                }
            }
        }
        EmojiStatistics.report()
    }

    override fun isHasMore(): Boolean {
        return false
    }

    override fun getItems(): List<Comment> {
        if (mData == null) {
            return ArrayList()
        }
        // Returns the stored list itself, so later addComment calls show up in it; before any data
        // arrives, a new empty list is returned.
        return (mData as CommentItemList).items
    }

    private fun addComment(list: List<Comment>?) {
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        if (list != null) {
            for (comment in list) {
                // contains relies on the comment's equals, so an item already present is skipped
                // and keeps its current commentType.
                if ((mData as CommentItemList).items.contains(comment)) {
                    continue
                }
                comment.commentType = 0
                (mData as CommentItemList).items.add(comment)
            }
        }
    }

}
