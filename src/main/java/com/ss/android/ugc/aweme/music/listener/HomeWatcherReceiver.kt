/*
 * Listens for the system broadcast that closes system dialogs and sorts it by its "reason" extra
 * into a home-key case and an assist case. If a Robust PatchProxy hook reports the call as
 * supported, onReceive returns before reading the intent.
 */
package com.ss.android.ugc.aweme.music.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * <b>installation:</b><br></br>
 *
 *
 * HomeWatcherReceiver mHomeKeyReceiver = new HomeWatcherReceiver();
 * <br></br>
 *
 *
 * `final IntentFilter homeFilter = new
 * IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); this.registerReceiver(mHomeKeyReceiver, homeFilter);`
 *
 *
 */
class HomeWatcherReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 141687).isSupported) {
            return
        }
        // A null intent gives a null action, which fails the equality check below, so nothing else
        // runs.
        val action = intent?.action

        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
            val reason = intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            // TextUtils.equals accepts null, so an intent without a reason extra matches neither
            // branch and is ignored.
            if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                // 监听到"home"按键。

            } else if (TextUtils.equals(SYSTEM_DIALOG_REASON_ASSIST, reason)) {
                // 长按"home"按键
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The extra key and its two recognised values are compared as exact strings.
         */
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_ASSIST = "assist"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
    }

}
