/*
 * Holds the parameters of the "ec_seed_page_product_tab_click" event. Callers set the seed,
 * source, enter method and page fields, and buildParams appends nine keys with
 * BaseEvent.CommonParams.Defaults. Every value goes out unchanged except entrance_info, which
 * falls back to "{}". Nothing is appended when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class SeedPageProductTabClickEvent : BaseEvent("ec_seed_page_product_tab_click") {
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
     * enterMethod is the one field that the other seed page events here do not carry; it is
     * appended as enter_method.
     */
    @JvmField
    var enterMethod: String? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var fromAuthorId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67653).isSupported) {
            return
        }
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_method", enterMethod, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        // JSONObject().toString() yields "{}", so a missing entranceInfo is sent as an empty JSON
        // object rather than null.
        appendParam("entrance_info", entranceInfo ?: JSONObject().toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
    }
}
