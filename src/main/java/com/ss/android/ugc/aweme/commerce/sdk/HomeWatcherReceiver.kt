/*
 * Turns the system's close-system-dialogs broadcast into one onHomeKeyPressed callback. It does
 * this only when the reason extra is the home key, the recent-apps key or the assistant. The owner
 * registers the receiver and sets the listener.
 */
package com.ss.android.ugc.aweme.commerce.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HomeWatcherReceiver : BroadcastReceiver() {

    interface HomeKeyListener {
        fun onHomeKeyPressed()
    }

    /**
     * Set this before broadcasts arrive. While it is null, matching broadcasts are dropped without
     * effect.
     */
    @JvmField
    var listener: HomeKeyListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 65630).isSupported) {
            return
        }

        val action = intent?.action
        if (action == "android.intent.action.CLOSE_SYSTEM_DIALOGS") {
            val reason = intent?.getStringExtra("reason")
            // Any other reason is ignored, and so is a missing reason extra (null). The comparison
            // is exact and case-sensitive.
            if (TextUtils.equals("homekey", reason) || TextUtils.equals("recentapps", reason) || TextUtils.equals("assist", reason)) {
                listener?.onHomeKeyPressed()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
