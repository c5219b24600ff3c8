/*
 * Holds the parameters of the "ec_anchor_v3_detail_duration" event. Callers fill the instance
 * strings, and buildParams then appends them under five snake_case keys, each with
 * BaseEvent.CommonParams.Defaults. Before that, buildParams offers the call to PatchProxy and
 * returns at once when PatchProxy reports it as supported. The companion also holds four static
 * timestamps that every instance shares.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorDetailDurationEvent : BaseEvent("ec_anchor_v3_detail_duration") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The companion fields are exposed as static fields, so one set of start and end times is
         * shared by every instance; buildParams appends none of these four values.
         */
        @JvmField
        var pageStartTime: Long = 0

        @JvmField
        var pageEndTime: Long = 0

        @JvmField
        var apiStartTime: Long = 0

        @JvmField
        var apiEndTime: Long = 0
    }

    /**
     * All five instance fields start as an empty string rather than null, so an event built
     * without setting them still passes "" for each key.
     */
    @JvmField
    var duration: String = ""

    @JvmField
    var apiDuration: String = ""

    @JvmField
    var promotionId: String = ""

    @JvmField
    var productId: String = ""

    @JvmField
    var scheme: String = ""

    override fun buildParams() {
        // A supported PatchProxy result returns before any appendParam call, so the event then
        // gets none of the keys below.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67574).isSupported) {
            return
        }
        appendParam("duration", duration, BaseEvent.CommonParams.Defaults.get())
        appendParam("api_duration", apiDuration, BaseEvent.CommonParams.Defaults.get())
        appendParam("promotion_id", promotionId, BaseEvent.CommonParams.Defaults.get())
        appendParam("product_id", productId, BaseEvent.CommonParams.Defaults.get())
        appendParam("scheme", scheme, BaseEvent.CommonParams.Defaults.get())
    }
}
