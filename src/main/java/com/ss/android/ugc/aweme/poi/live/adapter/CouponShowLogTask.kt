/*
 * Logs a coupon show event off the main thread. The view holder queues one instance on the event
 * logger's executor each time bindCoupon handles a tapped coupon. call builds the parameters
 * through the holder's buildPoiEvent and sends them to PoiEventLogger.logShow.
 */
package com.ss.android.ugc.aweme.poi.live.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger
import java.util.concurrent.Callable

class CouponShowLogTask(private val holder: LivePoiCouponAdapterForAudience.LivePoiCouponViewHolderForAnchor,
                        private val coupon: CouponInfo) : Callable<Void?> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun call(): Void? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 149983)
        if (result.isSupported) {
            return result.result as Void?
        }
        // A patch on the holder's redirect can replace this logging step, and then the task
        // returns null without logging.
        if (PatchProxy.proxy(arrayOf(coupon), holder, LivePoiCouponAdapterForAudience.LivePoiCouponViewHolderForAnchor.patchRedirect, false, 149994).isSupported) {
            return null
        }
        PoiEventLogger.logShow(holder.buildPoiEvent(coupon))

        return null
    }
}
