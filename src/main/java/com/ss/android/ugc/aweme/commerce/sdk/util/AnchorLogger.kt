package com.ss.android.ugc.aweme.commerce.sdk.util

import android.util.Log

/** Log of the goods (anchor) pages; CommerceLogger is the same log for the shared shopping code. */
object AnchorLogger {

    private const val TAG = "AnchorV3"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }

    object CommerceLogger {
        private const val TAG = "Commerce"

        @JvmStatic
        fun log(message: String?) {
            Log.i(TAG, message.toString())
        }

        @JvmStatic
        fun logError(message: String?) {
            Log.e(TAG, message.toString())
        }
    }
}
