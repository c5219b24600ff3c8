/*
 * Holds the parameters of the "ec_video_cell_click" event. Callers set twelve nullable strings
 * covering the video's group and author, the seed, the carrier, the source and page navigation.
 * buildParams appends each one unchanged with BaseEvent.CommonParams.Defaults, returning early
 * when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoCellClickEvent : BaseEvent("ec_video_cell_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * groupId and authorId go out as group_id and author_id, separate from fromGroupId and
     * fromAuthorId, which go out under their own from_ keys.
     */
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

    @JvmField
    var previousPage: String? = null

    @JvmField
    var entranceInfo: String? = null

    @JvmField
    var fromAuthorId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67657).isSupported) {
            return
        }
        // The field order is not the key order: source_page and enter_from are appended first.
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_group_id", fromGroupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_id", seedId, BaseEvent.CommonParams.Defaults.get())
        appendParam("seed_name", seedName, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
        // Here entranceInfo has no "{}" fallback, unlike VideoCellShowEvent, so a null value is
        // passed to appendParam as null.
        appendParam("entrance_info", entranceInfo, BaseEvent.CommonParams.Defaults.get())
        appendParam("from_author_id", fromAuthorId, BaseEvent.CommonParams.Defaults.get())
    }
}
