/*
 * Holds the parameters of the "ec_video_cell_show" event, with the same twelve keys as
 * VideoCellClickEvent. Callers set the nullable strings, and buildParams appends them with
 * BaseEvent.CommonParams.Defaults. It differs from the click event only in its name, in the number
 * passed to PatchProxy and in replacing a null entranceInfo with "{}". It returns early when
 * PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class VideoCellShowEvent : BaseEvent("ec_video_cell_show") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var groupId: String? = null

    @JvmField
    var authorId: String? = null

    @JvmField
    var enterFrom: String? = null

    @JvmField
    var sourcePage: String? = null

    @JvmField
    var fromGroupId: String? = null

    @JvmField
    var carrierType: String? = null

    @JvmField
    var seedId: String? = null

    @JvmField
    var seedName: String? = null

    @JvmField
    var pageName: String? = null

    /**
     * entranceInfo is declared before previousPage here, and buildParams appends the two in that
     * same order, which differs from VideoCellClickEvent.
     */
    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var fromAuthorId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67658).isSupported) {
            return
        }
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        // JSONObject().toString() is "{}", so a shown cell with no entranceInfo still sends an
        // empty JSON object for entrance_info.
        appendParam("entrance_info", entranceInfo ?: JSONObject().toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
    }
}
