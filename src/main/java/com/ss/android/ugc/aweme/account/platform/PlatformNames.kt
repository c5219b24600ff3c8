package com.ss.android.ugc.aweme.account.platform

/** Third-party platform ids and their names in events. */
object PlatformNames {
    /** The SDK's id for a name or id in other spellings ("qq" is "qzone_sns" …); null stays null. */
    @JvmStatic
    fun normalize(platform: String?): String? = when (platform) {
        "qq" -> "qzone_sns"
        "weibo" -> "sina_weibo"
        "wechat" -> "weixin"
        else -> platform
    }

    @JvmStatic
    fun getName(platform: String?): String = when (platform) {
        "qzone_sns" -> "qq"
        "sina_weibo" -> "weibo"
        null -> ""
        else -> platform
    }
}
