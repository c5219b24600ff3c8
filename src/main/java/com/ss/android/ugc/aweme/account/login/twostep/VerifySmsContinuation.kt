/*
 * Handles a verify-code response for the step: a success message with a non-empty ticket continues
 * through verifyWithTicket, and any other outcome shows an error.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.utils.TaskUtils

class VerifySmsContinuation(private val step: SmsVerifyStep) : Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit?> {
    override fun then(task: Task<TwoStepAuthApi.VerifyCodeResponse>): Unit? {
        if (!TaskUtils.isSuccessful(task)) {
            // A task failure reports a fixed message with no code.
            step.showError(null, "TwoStepAuthApi.verifySms bolts Task error", null)
            return null
        }

        val response = task.result
        // Lowercasing makes the success check ignore case, and a null message never matches.
        val status = response.message?.toLowerCase()
        if (TextUtils.equals(status, "success")) {
            val result = response.data
            if (result != null && !TextUtils.isEmpty(result.ticket)) {
                step.verifyWithTicket(result.ticket)
                return Unit
            }
        }

        // This is reached when either the message or the ticket fails the check.
        val result = response.data
        val cCode = result?.errorCode
        val cMsg = result?.description
        step.showError(cCode, cMsg, cMsg)
        return null
    }
}
