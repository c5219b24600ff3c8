package com.ss.android.ugc.aweme

import android.app.Activity

/**
 * Verifies that the person in front of the device owns an account (before a first switch to it):
 * the request names the verification way, the platform of a third-party way and the account's uid.
 */
interface IVerificationService {
    fun verifyCredential(request: VerificationRequest)

    class VerificationRequest(
        val activity: Activity,
        val verifyType: String,
        val platform: String?,
        val uid: String?,
        val callback: VerificationCallback
    )

    /** The outcome; callers implement either pair of names. */
    interface VerificationCallback {
        fun onSuccess() {
            onVerificationSuccess()
        }

        fun onFailure(message: String?) {
            onVerificationFailed(message)
        }

        fun onVerificationSuccess() {
        }

        fun onVerificationFailed(errorMessage: String?) {
        }
    }
}
