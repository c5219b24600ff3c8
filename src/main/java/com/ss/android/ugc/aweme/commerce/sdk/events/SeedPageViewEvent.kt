/*
 * Holds the parameters of the "ec_seed_page_view" event. Callers set twelve nullable strings
 * covering the seed, the referring seed, the carrier, the source author and group, and page
 * navigation. buildParams appends them with BaseEvent.CommonParams.Defaults, giving a null
 * entranceInfo the value "{}". It returns without appending when PatchProxy reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class SeedPageViewEvent : BaseEvent("ec_seed_page_view") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var seedId: String? = null

    @JvmField
    var seedName: String? = null

    @JvmField
    var sourcePage: String? = null

    @JvmField
    var fromGroupId: String? = null

    @JvmField
    var fromAuthorId: String? = null

    @JvmField
    var enterFrom: String? = null

    /**
     * Together with referSeedName, this field is passed through unchanged under its refer_seed
     * key; the class does not check that it differs from seedId.
     */
    @JvmField
    var referSeedId: String? = null

    @JvmField
    var referSeedName: String? = null

    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var carrierType: String? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var previousPage: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67654).isSupported) {
            return
        }
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_id", referSeedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_name", referSeedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        // The elvis fallback JSONObject().toString() gives "{}", so entrance_info always carries
        // JSON object text; the other eleven values may be null.
        appendParam("entrance_info", entranceInfo ?: JSONObject().toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
    }
}
