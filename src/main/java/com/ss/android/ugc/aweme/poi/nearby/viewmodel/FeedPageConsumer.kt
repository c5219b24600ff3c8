/*
 * Handles the response to a first-page feed load. On code 0 it builds a fresh list through
 * model.appendAwemeList, replacing any earlier list, and sets hasMore, pageViewCount and
 * isFirstLoading. Any other code only sets isFirstLoading to e(Throwable()). The callback's
 * onSuccess runs in both cases, once the update has been handed to setState.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.ag
import com.bytedance.jedi.arch.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import io.reactivex.functions.Consumer

class FeedPageConsumer<T>(val model: PoiStreetFeedsViewModel,
                          val callback: PoiStreetFeedsViewModel.FeedResultCallback?) : Consumer<PoiStreetFeedResponse> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: PoiStreetFeedResponse) {
        if (PatchProxy.proxy(arrayOf(response), this, quickRedirect, false, 151232).isSupported) {
            return
        }
        model.setState {
            if (response != null && response.code == 0) {
                // The list starts empty, so earlier pages are discarded rather than extended.
                var newListAweme: MutableList<Aweme> = ArrayList()
                model.appendAwemeList(newListAweme, response.poiAwemeList, response.logPb)
                // hasMore is true only when the server sends exactly 1; for example, 0 or 2 both
                // give false.
                copy(hasMore = response.hasMore == 1, awemeList = newListAweme, pageViewCount = response.pageViewCount, isFirstLoading = ag(""))
            } else {
                copy(isFirstLoading = e(Throwable()))
            }
        }
        callback?.onSuccess(response)
    }
}
