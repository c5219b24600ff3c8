/*
 * Handles a bridge call that saves a ticket from the request and then closes the current task. The
 * ticket is stored in the auth_third_app_info Keva repo before anything is finished, and the event
 * is logged only when the weakly held context is still an Activity.
 */
package com.ss.android.ugc.aweme.account.bridge.impl

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.bytedance.ies.g.a.a_2
import com.bytedance.ies.g.a.d
import com.bytedance.ies.g.a.h
import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.monitor.AccountEventLogger
import java.lang.ref.WeakReference
import org.json.JSONObject

class AuthLogoutBridge(
    val contextRef: WeakReference<Context>,
    val bridge: a_2) : d {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(request: h?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(request, jsonObject), this, changeQuickRedirect, false, 50058).isSupported) {
            return
        }
        // Store the verify ticket as the login ticket.
        val loginTicket = request?.d?.getString("verify_ticket");
        Keva.getRepo("auth_third_app_info")
            .storeString("login_ticket", loginTicket);
        // Close all activities of this task.
        val ctx = contextRef.get();
        if(ctx is Activity){
            ActivityCompat.finishAffinity(ctx)
            AccountEventLogger.get().log("auth_bind_conflict_logout", "auth_bind_conflict_logout");

        }
    }
}
