/*
 * Handles a verify-code response for the fragment: it clears loading, then either passes the
 * ticket to onVerified or shows the error and re-enables the confirm button.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.utils.TaskUtils

class VerifySmsCodeContinuation(private val fragment: SmsCodeVerifyFragment) : Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit?> {
    override fun then(task: Task<TwoStepAuthApi.VerifyCodeResponse>): Unit? {

        // Loading is cleared first so that it ends on every path.
        fragment.setLoading(false)

        if (!TaskUtils.isSuccessful(task)) {
            fragment.showError(null, "TwoStepAuthApi.verifySmsCode bolts Task error")
            return null
        }
        val response = task.result
        val result = response.data
        // Success needs the message success in any case plus a non-empty ticket; otherwise the
        // code and description, which may be null, are shown.
        if ("success".equals(response.message, ignoreCase = true)
            && result != null && !TextUtils.isEmpty(result.ticket)
        ) {
            fragment.onVerified(result.ticket)
            return Unit
        } else {
            fragment.showError(result?.errorCode, result?.description)
            fragment.confirmButton.isEnabled = true
        }

        return null
    }
}
