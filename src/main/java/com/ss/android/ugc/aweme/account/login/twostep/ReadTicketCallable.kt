/*
 * Reads verify_ticket from the data object of the fragment's full JSON into the fragment, then
 * tells the fragment that the ticket is loaded.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import java.util.concurrent.Callable

// 从页面初始数据中读取 verify_ticket
class ReadTicketCallable(private val fragment: SmsCodeVerifyFragment) : Callable<Unit> {
    @Throws(Exception::class)
    override fun call(): Unit {
        val jsonObject = fragment.fullJson?.getJSONObject("data")
        // A missing object or a missing key stores an empty string.
        fragment.verifyTicket =
            if (jsonObject != null && jsonObject.has("verify_ticket")) jsonObject.getString(
                "verify_ticket"
            ) else ""
        fragment.onTicketLoaded()
    }
}
