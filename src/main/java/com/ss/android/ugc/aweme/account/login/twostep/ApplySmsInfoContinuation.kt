/*
 * Shows the step's SMS content and channel mobile in their views once the upstream task succeeds
 * with a true result.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.utils.TaskUtils

// 接口结果解析成功后，将短信信息显示到界面
class ApplySmsInfoContinuation(private val step: SmsVerifyStep) : Continuation<Boolean?, Unit?> {
    override fun then(task: Task<Boolean?>): Unit? {
        if (TaskUtils.isSuccessful(task)
            && (task.result == true)
        ) {
            step.getSmsContentView().text = step.smsContent
            step.getChannelMobileView().text = step.channelMobile
            step.showSmsInfo()
            return Unit
        }

        // A failure, a false result or a null result leaves the views untouched and yields null.
        return null
    }

}
