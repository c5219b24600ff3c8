/*
 * Pages a point-of-interest feed of Aweme items. The constructor copies the cursor, ids, page
 * sizes and a preloaded aweme-list JSON out of the feed param. refreshList parses that JSON on a
 * background executor before sending its request, and loadMoreList asks for the next page from the
 * saved cursor. Both requests post their result to mHandler through HandlerContinuation.
 * handleData merges a response into items, and on a refresh it puts the preloaded awemes first.
 * Most members first offer the call to PatchProxy and run their own body only when no patch takes
 * it.
 */
package com.ss.android.ugc.aweme.poi.model

import bolts.Task

import com.bytedance.common.utility.collection.CollectionUtils
import com.google.gson.Gson
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.param.FeedParam
import com.ss.android.ugc.aweme.net.HandlerContinuation
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi
import com.ss.android.ugc.aweme.poi.model.rank.PoiFeedResponse

class PoiFeedListModel(
    param: FeedParam
) : com.ss.android.ugc.aweme.detail.base2.BaseListModel<Aweme, PoiFeedResponse>() {
    companion object {
        /**
         * Passed to each PatchProxy.proxy call on the model itself.
         */
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Used only by the background parse runnable in refreshList.
         */
        @JvmField
        var runnableChangeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Reads hasMore directly, with no PatchProxy check.
     */
    override fun isHasMore(): Boolean {
        return this.hasMore
    }

    /**
     * Before returning, hands a clone of every held aweme to the aweme service through
     * updateAweme. The caller gets the live items list, not a copy.
     */
    override fun getItems(): MutableList<Aweme> {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150178)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as MutableList<Aweme>
        } else {
            var iterator = items.iterator()
            while (iterator.hasNext()) {
                var item = iterator.next()
                (AwemeService.getService(false) as IAwemeService).updateAweme(item.clone())
            }
            return items
        }
    }

    /**
     * Unless patched, accepts any arguments, including none.
     */
    override fun checkParams(vararg args: Any?): Boolean {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 150173)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        } else {
            return true
        }
    }

    /**
     * Starts true so the first load is allowed. handleData sets it to false on an empty response.
     */
    var hasMore: Boolean = true

    /**
     * Stays -1 until the constructor runs. After that it comes from the param, then from each
     * non-empty response.
     */
    var cursor = -1

    /**
     * Sent with every request. It is cleared once the preloaded JSON yields at least one aweme, so
     * loads after that send null.
     */
    var extraParams: String? = null

    private var sceneType = 0

    private var poiInfo: String? = null

    private var poiId: String? = null

    /**
     * Page size for refreshList. It stays 20 unless the param says otherwise.
     */
    private var initCount = 20

    /**
     * Page size for loadMoreList.
     */
    private var pageCount = 20

    var awemeListJson: String? = null

    /**
     * Null means not parsed yet. Empty means the JSON held nothing, or a refresh in handleData has
     * already used the list.
     */
    var parsedAwemes: MutableList<Aweme>? = null

    private val items: MutableList<Aweme> = ArrayList()

    /**
     * Gson is only built when the preloaded JSON is first parsed.
     */
    val gsonLazy: Lazy<Gson> = lazy<Gson> { ->
        Gson()
    }

    init {
        val poiFeedParam = param.poiFeedParam
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf(poiFeedParam), this, changeQuickRedirect, false, 150176).isSupported) {
            // A missing nextCursor starts paging at 0.
            cursor = poiFeedParam.nextCursor ?: 0
            extraParams = poiFeedParam.extraParams
            poiId = poiFeedParam.poiId
            poiInfo = poiFeedParam.poiInfo
            sceneType = poiFeedParam.sceneType
            initCount = poiFeedParam.initCount
            pageCount = poiFeedParam.pageCount
            awemeListJson = poiFeedParam.awemeList
            // Blanks the JSON in the param, so only this model keeps the string.
            poiFeedParam.awemeList = ""
        }
    }

    override fun handleData(data: Any?) {
        val response = data as PoiFeedResponse?
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 150172).isSupported) {
            // A null response and an empty aweme list both count as empty. Either case only clears
            // hasMore and leaves items and cursor as they were.
            mIsNewDataEmpty = response == null || CollectionUtils.isEmpty(response.awemeList)
            if (!mIsNewDataEmpty) {
                // Query type 1 rebuilds the list: the preloaded awemes, then the response. For
                // example, 3 parsed plus 10 returned gives 13 items. Resetting parsedAwemes to
                // empty stops a later refresh from prepending them again.
                if (mListQueryType == 1) {
                    items.clear()
                    items.addAll(parsedAwemes ?: emptyList<Aweme>())
                    parsedAwemes = ArrayList()
                }
                items.addAll(response?.awemeList ?: emptyList<Aweme>())
                mData = response
                cursor = if (mData != null) (mData as PoiFeedResponse).cursor.toInt() else -1
                // Only a hasMore value of exactly 1 keeps paging on.
                hasMore = mData != null && (mData as PoiFeedResponse).hasMore == 1
            } else {
                hasMore = false
            }
        }
    }

    override fun loadMoreList(vararg args: Any?) {
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 150174).isSupported) {
            // Sends pageCount as the page size with the cursor from the last response.
            PoiFeedApi.api.getPoiFEFeed(sceneType, cursor, pageCount, poiId, extraParams)
                    .continueWith(HandlerContinuation(mHandler, 0), Task.UI_THREAD_EXECUTOR)
        }
    }

    override fun refreshList(vararg args: Any?) {
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 150179).isSupported) {
            // Refresh keeps the current cursor and uses initCount as the page size. The request is
            // sent once any pending JSON parse has finished.
            val requestExtraParams = extraParams
            // extraParams is read before parsing, so this refresh still sends it even if the parse
            // then clears the field.
            val request = java.lang.Runnable {
                PoiFeedApi.api.getPoiFEFeed(sceneType, cursor, initCount, poiId, requestExtraParams)
                        .continueWith(HandlerContinuation(mHandler, 0), Task.UI_THREAD_EXECUTOR)
            }

            // An already used (empty, non-null) list still goes through the executor. There list
            // is non-null, so nothing is parsed again and only the request runs.
            if (parsedAwemes?.isEmpty() ?: true) {
                // Parses the aweme list JSON handed over with the feed param in the background
                ExecutorProvider.getExecutor().execute(object : java.lang.Runnable {
                    override fun run() {
                        try {
                        if (!com.meituan.robust.PatchProxy.proxy(arrayOf(), this, runnableChangeQuickRedirect, false, 150171).isSupported) {
                            if (!com.meituan.robust.PatchProxy.proxy(arrayOf(), this@PoiFeedListModel, changeQuickRedirect, false, 150175).isSupported) {
                                try {
                                    var list = parsedAwemes
                                    if (list == null) {
                                        val gsonResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this@PoiFeedListModel, changeQuickRedirect, false, 150177)
                                        val gson = (if (gsonResult.isSupported) gsonResult.result else gsonLazy.value) as Gson
                                        // When fromJson gives null, the next line turns it into an
                                        // empty list.
                                        list = gson.fromJson(awemeListJson, kotlin.Array<Aweme>::class.java)?.toMutableList()
                                    }
                                    parsedAwemes = list ?: ArrayList()
                                    if (!(parsedAwemes?.isEmpty() ?: true)) {
                                        extraParams = null
                                    }
                                } catch (e: com.google.gson.JsonSyntaxException) {
                                    // Malformed JSON leaves parsedAwemes as it was, and the
                                    // finally block still sends the request.
                                    return
                                }
                            }
                        }
                        } finally {
                            // Runs on every exit path, including a patched call or a parse error,
                            // so a refresh always issues its request after the parse attempt.
                            request.run()
                        }
                    }
                })
            } else {
                request.run()
            }
        }
    }
}
