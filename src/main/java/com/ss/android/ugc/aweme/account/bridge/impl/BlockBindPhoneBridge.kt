/*
 * Handles a bridge call that tells account listeners to block phone binding. The request params
 * are wrapped in a LoginEventPayload, whose id is put in ModuleStore before the account listener
 * receives a Bundle with block_bind_phone set to true and GlobalListener is notified.
 */
package com.ss.android.ugc.aweme.account.bridge.impl

import android.os.Bundle
import com.bytedance.ies.g.a.a_2
import com.bytedance.ies.g.a.d
import com.bytedance.ies.g.a.h
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.event.LoginEventPayload
import com.ss.android.ugc.aweme.account.globallistener.GlobalListener
import org.json.JSONException
import org.json.JSONObject

class BlockBindPhoneBridge(val bridge : a_2) : d {
    companion object {
        private const val DEBUG = false
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(request: h?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(request, jsonObject), this, changeQuickRedirect, false, 50057).isSupported) {
            return
        }
        if (DEBUG) {
            StringBuilder("Calling with params: ").append(request?.d)
        }
        // A null request or params becomes an empty JSONObject; if building the payload throws
        // JSONException, the call returns without storing or notifying anything.
        val payload = try {
            LoginEventPayload("", true, request?.d ?: JSONObject())
        }catch (e :JSONException){
            null
        }
        if(payload == null) return
        ModuleStore.put(payload.id)
        val accountListener = ModuleStore.getAccountListener()
        val extra = Bundle()
        extra.putBoolean("block_bind_phone", true)
        accountListener.onEvent(extra)
        GlobalListener.notifyEvent(5)
    }
}
