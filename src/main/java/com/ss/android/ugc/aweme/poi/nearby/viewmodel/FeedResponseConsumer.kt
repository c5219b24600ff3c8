/*
 * Handles the response to a load-more request by adding its items after those already in state. It
 * copies the current awemeList, or starts empty when that is null. model.appendAwemeList then adds
 * the response's items with its logPb. Finally hasMore, pageViewCount and isLoadingMore are
 * updated, and the callback's onSuccess follows.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.ag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import io.reactivex.functions.Consumer

class FeedResponseConsumer<T>(val model: PoiStreetFeedsViewModel,
                              val callback: PoiStreetFeedsViewModel.FeedResultCallback?) : Consumer<PoiStreetFeedResponse> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: PoiStreetFeedResponse) {
        if (PatchProxy.proxy(arrayOf(response), this, quickRedirect, false, 151227).isSupported) {
            return
        }
        model.setState {
            // toMutableList makes a new list, so items added below go into it and not into the
            // previous state's list object.
            var awemeList: MutableList<Aweme> = this.awemeList?.toMutableList() ?: ArrayList()
            model.appendAwemeList(awemeList, response.poiAwemeList, response.logPb)
            copy(hasMore = response.hasMore == 1, awemeList = awemeList, pageViewCount = response.pageViewCount, isLoadingMore = ag(""))
        }
        callback?.onSuccess(response)
    }
}
