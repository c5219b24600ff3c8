/*
 * Passes the system broadcast that closes system dialogs to an optional listener, but only when
 * the broadcast's reason extra equals one of three fixed strings.
 */
package com.bytedance.android.ec.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

class HomeWatcherReceiver : BroadcastReceiver() {

    companion object {

    }

    @JvmField
    var listener: HomeKeyListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent?.getStringExtra("reason")
            // A missing reason extra gives null, which matches none of these non-null strings, so
            // such broadcasts are ignored.
            if (TextUtils.equals(reason, "homekey") || TextUtils.equals(
                    reason,
                    "recentapps"
                ) ||
                TextUtils.equals(reason, "assist")
            ) { // home键、多任务键或语音助手
                listener?.onHomePressed()
            }
        }
    }

    interface HomeKeyListener {
        fun onHomePressed()
    }
}
