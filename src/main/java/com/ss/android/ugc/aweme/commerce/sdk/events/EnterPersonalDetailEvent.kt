/*
 * Holds the parameters of the "enter_personal_detail" event: buildParams appends enter_from and
 * to_user_id with BaseEvent.CommonParams.Defaults unless PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EnterPersonalDetailEvent : BaseEvent("enter_personal_detail") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var enterFrom: String? = null

    @JvmField
    var toUserId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67664).isSupported) {
            return
        }
        appendParam("enter_from", enterFrom, BaseEvent.CommonParams.Defaults.get())
        appendParam("to_user_id", toUserId, BaseEvent.CommonParams.Defaults.get())
    }
}
