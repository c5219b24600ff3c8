/*
 * Fills the step's SMS content, channel mobile and verify ticket from the data object of its full
 * JSON, and returns true only if all three are non-empty.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.text.TextUtils
import com.bytedance.common.utility.JsonUtils
import java.util.concurrent.Callable

// 从页面初始数据中解析短信验证所需的信息
class ParseVerifyInfo(private val step: SmsVerifyStep) : Callable<Boolean> {
    @Throws(Exception::class)
    override fun call(): Boolean {
        // getJSONObject throws if data is absent, and with no full JSON the object is null.
        val jsonObject = step.fullJson?.getJSONObject("data")
        step.smsContent = JsonUtils.queryString(jsonObject, "sms_content", "")
        step.channelMobile = JsonUtils.queryString(jsonObject, "channel_mobile", "")
        step.verifyTicket = JsonUtils.queryString(jsonObject, "verify_ticket", "")
        return !TextUtils.isEmpty(step.smsContent) and
                !TextUtils.isEmpty(step.channelMobile) and
                !TextUtils.isEmpty(step.verifyTicket)
    }
}
