/*
 * Holds the parameters of the "ec_click_aweme_return" event. Callers set the commodity, group,
 * author, page and method fields plus a nullable duration, and buildParams appends seven keys with
 * BaseEvent.CommonParams.Defaults. The body is skipped when PatchProxy reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClickAwemeReturnEvent : BaseEvent("ec_click_aweme_return") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var commodityId: String? = null

    @JvmField
    var commodityType: String? = null

    @JvmField
    var groupId: String? = null

    @JvmField
    var authorId: String? = null

    @JvmField
    var previousPage: String? = null

    @JvmField
    var enterMethod: String? = null

    /**
     * This field is a nullable Long, unlike the string fields around it, so buildParams has to
     * convert it to text itself.
     */
    @JvmField
    var duration: Long? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67661).isSupported) {
            return
        }
        // The Any?.toString() extension turns a null duration into the text "null", so an unset
        // field sends "null", while 1500 sends "1500".
        appendParam("duration", duration.toString(), BaseEvent.CommonParams.Defaults.get())
        appendParam("enter_method", enterMethod, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_id", commodityId, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_type", commodityType, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
    }
}
