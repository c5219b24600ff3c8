/*
 * Holds the parameters of the "ec_card_experience_click" event. Callers assign the nullable
 * strings, and buildParams passes each one unchanged to appendParam under its snake_case key with
 * BaseEvent.CommonParams.Defaults. When PatchProxy reports the call as supported, buildParams
 * returns before appending anything.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CardExperienceClickEvent : BaseEvent("ec_card_experience_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every field starts null and is handed to appendParam as is, so how a missing value is
     * recorded depends on appendParam.
     */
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
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67659).isSupported) {
            return
        }
        // Seven keys are appended in this fixed order, and each key fetches the shared default
        // again.
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_id", commodityId, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_type", commodityType, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
    }
}
