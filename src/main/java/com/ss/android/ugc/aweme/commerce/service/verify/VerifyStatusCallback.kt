package com.ss.android.ugc.aweme.commerce.service.verify

/** Hears whether the signed-in user has verified their identity for shopping. */
interface VerifyStatusCallback {
    fun onVerifyStatus(verified: Boolean)
}
