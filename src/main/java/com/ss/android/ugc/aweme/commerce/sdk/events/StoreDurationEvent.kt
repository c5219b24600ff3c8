/*
 * Holds the parameters of the "ec_store_duration" event. Callers set the author and two duration
 * strings, and buildParams appends them along with a scheme value read from ABManager when the
 * event is built. The body is skipped when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.bytedance.ies.abmock.ABManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.ab.StoreOptimizationAB

class StoreDurationEvent : BaseEvent("ec_store_duration") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var authorId: String? = null

    /**
     * Both duration fields are strings that callers format themselves; buildParams appends them
     * without parsing or checking them.
     */
    @JvmField
    var duration: String? = null

    @JvmField
    var apiDuration: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67656).isSupported) {
            return
        }
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("duration", duration, BaseEvent.CommonParams.Defaults.get())
        appendParam("api_duration", apiDuration, BaseEvent.CommonParams.Defaults.get())
        // Scheme is not a field. It is looked up from ABManager for "store_page_optimization_ab"
        // at every buildParams call and turned into decimal text, so an integer of 2 is sent as
        // "2", and a changed experiment value shows up in later events.
        appendParam(
            "scheme",
            ABManager.getInstance().getIntValue(
                StoreOptimizationAB::class.java,
                true,
                "store_page_optimization_ab",
                31744,
                0
            ).toString(), BaseEvent.CommonParams.Defaults.get()
        )
    }
}
