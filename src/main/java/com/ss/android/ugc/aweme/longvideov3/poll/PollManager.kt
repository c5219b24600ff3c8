package com.ss.android.ugc.aweme.longvideov3.poll

/** How a pay order handed to the cashier (a billing service outside this app) ended, for the page. */
object PollManager {
    interface PollCallback {
        fun startPolling()
        fun onPayCancel()
        fun onPayError(statusCode: Int?)
        fun onPayTimeout(statusCode: Int?)
    }
}
