/*
 * Copies a send-SMS response into the step's SMS content, channel mobile and verify ticket, and
 * returns true only when all three are non-empty.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.utils.TaskUtils

// 解析接口返回的短信验证信息
class ParseAuthResultContinuation(private val step: SmsVerifyStep) : Continuation<TwoStepAuthApi.SendSmsResponse?, Boolean?> {
    override fun then(task: Task<TwoStepAuthApi.SendSmsResponse?>): Boolean? {
        if (!TaskUtils.isSuccessful(task)) {
            return false
        }

        val response = task.result
        // The !! throws on a null result, and a message equal to error, ignoring case, returns
        // false.
        if ("error".equals(response!!.message, ignoreCase = true)) {
            return false
        }

        val result = response.data
        if (result == null) {
            return false
        }

        // The fields are set before the check, so a false result can still leave partial values on
        // the step.
        step.smsContent = result.smsContent
        step.channelMobile = result.channelMobile
        step.verifyTicket = result.verifyTicket
        return !TextUtils.isEmpty(step.smsContent) and
                !TextUtils.isEmpty(step.channelMobile) and
                !TextUtils.isEmpty(step.verifyTicket)

    }

}
