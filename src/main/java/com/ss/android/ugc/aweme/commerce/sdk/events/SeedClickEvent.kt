/*
 * Holds the parameters of the "ec_seed_click" event. Callers set eleven nullable strings covering
 * the seed, the referring seed, page navigation and the source author and group, and buildParams
 * appends them with BaseEvent.CommonParams.Defaults. Only entrance_info gets a substitute value
 * when null; every other field is passed as is. buildParams does nothing when PatchProxy reports
 * the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class SeedClickEvent : BaseEvent("ec_seed_click") {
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
    var previousPage: String? = null

    /**
     * Expected to hold text, but it is only passed through; when left null, buildParams sends an
     * empty JSON object instead.
     */
    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var fromAuthorId: String? = null

    @JvmField
    var fromGroupId: String? = null

    @JvmField
    var sourcePage: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67650).isSupported) {
            return
        }
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_id", referSeedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("refer_seed_name", referSeedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        // A null entranceInfo is replaced by JSONObject().toString(), which is "{}", so this key
        // always carries a JSON object string, while the other ten keys may receive null.
        appendParam("entrance_info", entranceInfo ?: JSONObject().toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
    }
}
