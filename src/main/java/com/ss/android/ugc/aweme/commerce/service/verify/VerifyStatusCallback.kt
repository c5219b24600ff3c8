package com.ss.android.ugc.aweme.commerce.service.verify

/** Told whether the signed-in user passed the purchase consent (false also when it is unknown). */
fun interface VerifyStatusCallback {
    fun onVerifyStatus(verified: Boolean)
}
