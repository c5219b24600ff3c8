/*
 * Holds the parameters of the "ec_card_pay_click" event, with the same seven fields and keys as
 * CardExperienceClickEvent. Callers set the nullable strings, and buildParams appends them with
 * BaseEvent.CommonParams.Defaults unless PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CardPayClickEvent : BaseEvent("ec_card_pay_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var sourcePage: String? = null

    @JvmField
    var carrierType: String? = null

    @JvmField
    var commodityId: String? = null

    @JvmField
    var commodityType: String? = null

    @JvmField
    var groupId: String? = null

    @JvmField
    var authorId: String? = null

    @JvmField
    var enterFrom: String? = null

    override fun buildParams() {
        // Only the event name and the number passed to PatchProxy differ from
        // CardExperienceClickEvent, so key changes here usually need matching changes there.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67660).isSupported) {
            return
        }
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_id", commodityId, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_type", commodityType, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
    }
}
