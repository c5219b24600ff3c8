package com.ss.android.ugc.aweme.account.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The phone's SMS app, as the up-SMS login page uses it: whether there is one, and opening it with a message ready. */
object AccountUtils2 {
    @JvmStatic
    val helper: AccountUtils2
        get() = this

    private fun smsIntent(mobile: String?, content: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (mobile ?: ""))).putExtra("sms_body", content ?: "")

    /** Whether some app takes an SMS to write. */
    fun isSmsAppInstalled(context: Context?): Boolean {
        context ?: return false
        return smsIntent("", "").resolveActivity(context.packageManager) != null
    }

    /** Opens the SMS app with the message to mobile written; false if there is none. */
    fun openSmsApp(activity: Activity?, mobile: String?, content: String?): Boolean {
        activity ?: return false
        if (!isSmsAppInstalled(activity)) {
            return false
        }
        activity.startActivity(smsIntent(mobile, content))
        return true
    }
}
