/*
 * Holds the parameters of the "ec_seed_page_duration" event, sent with the time spent on a seed
 * page and how it was left. Callers set the seed, source, author, status and page fields and a
 * Long duration, and buildParams appends thirteen keys with BaseEvent.CommonParams.Defaults. Two
 * values are converted on the way: duration becomes decimal text, and a null entranceInfo becomes
 * "{}". The whole body is skipped when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class SeedPageDurationEvent : BaseEvent("ec_seed_page_duration") {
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
    var enterFrom: String? = null

    /**
     * This field is a non-null Long that starts at 0, so an event whose duration was never set
     * still sends "0" rather than null.
     */
    @JvmField
    var duration: Long = 0

    /** How the page was left: "initiative" (back, home) or "other". */
    @JvmField
    var quitType: String? = null

    @JvmField
    var authorId: String? = null

    /**
     * This string is passed through unchanged; nothing in this class limits it to a set of values.
     */
    @JvmField
    var finalStatus: String? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var fromAuthorId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67652).isSupported) {
            return
        }
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        // Long.toString() writes plain decimal text, so a duration of 3200 is appended as "3200".
        appendParam("duration", duration.toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("quit_type", quitType, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("final_status", finalStatus, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        // A null entranceInfo is replaced by JSONObject().toString(), which is "{}", so
        // entrance_info is never null here.
        appendParam("entrance_info", entranceInfo ?: JSONObject().toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
    }
}
