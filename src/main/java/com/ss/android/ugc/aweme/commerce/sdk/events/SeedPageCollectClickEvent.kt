/*
 * Holds the parameters of the "ec_seed_page_collect_click" event. Callers set the seed, page and
 * source fields plus an integer button type, and buildParams appends nine keys with
 * BaseEvent.CommonParams.Defaults unless PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeedPageCollectClickEvent : BaseEvent("ec_seed_page_collect_click") {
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

    /**
     * This is the only field here that is not a string, so buildParams converts it before
     * appending.
     */
    @JvmField
    var buttonType: Int? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var fromAuthorId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67651).isSupported) {
            return
        }
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        // Int?.toString() gives "1" for 1 but the text "null" when buttonType was never set.
        appendParam("button_type", buttonType.toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        // Unlike SeedClickEvent, there is no "{}" fallback here, so a null entranceInfo is passed
        // to appendParam as null.
        appendParam("entrance_info", entranceInfo, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
    }
}
