/*
 * Shows the step's parsed SMS content and channel mobile in their views after any successful task,
 * whatever its Boolean result.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.utils.TaskUtils

// 将解析出的短信信息显示到界面
class ShowSmsInfoContinuation(private val step: SmsVerifyStep) : Continuation<Boolean?, Unit?> {
    @Throws(Exception::class)
    override fun then(task: Task<Boolean?>): Unit? {
        // A failed task leaves the views untouched and returns null.
        if (!TaskUtils.isSuccessful(task)) {
            return null
        }
        step.getSmsContentView().text = step.smsContent
        step.getChannelMobileView().text = step.channelMobile
        step.showSmsInfo()
        return Unit
    }

}
