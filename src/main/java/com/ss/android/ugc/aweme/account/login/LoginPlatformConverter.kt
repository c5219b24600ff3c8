package com.ss.android.ugc.aweme.account.login

/** The platform names of the login events for the SDK's platform ids ("qzone_sns" is "qq" …). */
object LoginPlatformConverter {
    @JvmStatic
    fun convert(platform: String?): String = when (platform) {
        null, "" -> ""
        "qzone_sns" -> "qq"
        "sina_weibo" -> "weibo"
        "mobile", "phone_sms", "sms_verification" -> "phone"
        else -> platform
    }
}
