package com.ss.android.ugc.aweme.account.login

/** The names the login events give the platforms, and the entry parameters of the login pages. */
object EnterParams {
    const val enterFrom = "enter_from"
    const val enterMethod = "enter_method"

    /** The events' platform name of an SDK platform id ("qzone_sns" is "qq" …). */
    @JvmStatic
    fun platformName(platform: String?): String = when (platform) {
        "qzone_sns" -> "qq"
        "sina_weibo" -> "weibo"
        "weixin" -> "weixin"
        "toutiao", "toutiao_v2" -> "toutiao"
        "flipchat" -> "flipchat"
        null -> ""
        else -> platform
    }

    @JvmStatic
    fun platformEventName(platform: String?): String = platformName(platform)

    @JvmStatic
    fun toPlatformName(platform: String?): String = platformName(platform)

    @JvmStatic
    fun fromPlatform(platform: String): String = platformName(platform)

    @JvmStatic
    fun mapPlatform(platform: String): String = platformName(platform)
}
