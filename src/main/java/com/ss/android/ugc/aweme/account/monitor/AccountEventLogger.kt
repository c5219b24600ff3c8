/*
 * Writes account diagnostics to the Android info log under the tag "AccountEvent": logEvent takes
 * a ready message, while log prefixes it with an event name as "event: message".
 */
package com.ss.android.ugc.aweme.account.monitor

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect

/** The account module's diagnostic log. */
object AccountEventLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun get(): AccountEventLogger = this

    @JvmStatic
    fun logEvent(message: String) {
        Log.i("AccountEvent", message)
    }

    fun log(event: String, message: String) {
        Log.i("AccountEvent", "$event: $message")
    }
}
