/*
 * Holds the parameters of the "ec_seed_show" event. Callers set eleven nullable strings for the
 * seed, the referring seed, page navigation and the source author and group, and buildParams
 * appends each one unchanged with BaseEvent.CommonParams.Defaults. When PatchProxy reports the
 * call as supported, buildParams returns before appending.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeedShowEvent : BaseEvent("ec_seed_show") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var seedId: String? = null

    @JvmField
    var seedName: String? = null

    @JvmField
    var referSeedId: String? = null

    @JvmField
    var referSeedName: String? = null

    @JvmField
    var enterFrom: String? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var sourcePage: String? = null

    @JvmField
    var previousPage: String? = null

    /**
     * Unlike SeedClickEvent, which carries the same eleven keys, this event appends entranceInfo
     * with no "{}" fallback, so an unset value reaches appendParam as null.
     */
    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var fromAuthorId: String? = null

    @JvmField
    var fromGroupId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67655).isSupported) {
            return
        }
        // The keys follow the same order as SeedClickEvent, so the two events stay aligned key by
        // key.
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_id", referSeedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_name", referSeedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        appendParam("entrance_info", entranceInfo, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
    }
}
