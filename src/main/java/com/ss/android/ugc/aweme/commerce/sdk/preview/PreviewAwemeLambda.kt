/*
 * Reports a commodity-page event for a video. When invoked with an Aweme, the singleton copies the
 * video's aid and recallType onto a CommodityPageEvent tagged "commodity_page" and sends it,
 * unless a Robust hot patch takes over the call first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.CommodityPageEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PreviewAwemeLambda : Lambda<Unit>(1), Function1<Aweme, Unit> {
    override fun invoke(video: Aweme) {
        // PatchProxy is the Robust hot-patch hook. When changeQuickRedirect holds a patch that
        // supports this method, the patched code runs and isSupported is true, so the body below
        // is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(video),
                this,
                changeQuickRedirect,
                false,
                68308
            ).isSupported
        ) {
            return
        }

        val event = CommodityPageEvent()
        event.pageType = "commodity_page"
        event.aid = video.aid
        event.recallType = video.recallType
        event.report()
    }

    /**
     * This is the patch slot that PatchProxy reads. While it is null, no patch applies and the
     * body runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
