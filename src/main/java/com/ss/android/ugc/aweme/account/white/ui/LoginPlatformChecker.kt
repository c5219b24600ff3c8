package com.ss.android.ugc.aweme.account.white.ui

import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder

/**
 * Which third-party platforms a login page shows: all of PLATFORMS less those named in the page's
 * "need_hide_login_way" argument (a comma-separated list).
 */
class LoginPlatformChecker(private val hidden: String?) {
    private var enabled: List<String> = compute()

    private fun compute(): List<String> {
        val hide = hidden?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        return PLATFORMS.filter { it !in hide }
    }

    fun getLoginPlatformList(): List<String> = enabled

    fun isPlatformEnabled(platform: String): Boolean = platform in enabled

    fun update() {
        enabled = compute()
    }

    /** "<platform>_is_show": 1 or 0 for each platform. */
    fun buildParams(): EventParamsBuilder {
        val builder = EventParamsBuilder()
        PLATFORMS.forEach { builder.put(it + "_is_show", if (it in enabled) 1 else 0) }
        return builder
    }

    fun showEventParams(): EventParamsBuilder = buildParams()

    companion object {
        @JvmField
        val PLATFORMS = listOf("weixin", "qzone_sns", "toutiao", "sina_weibo", "flipchat")
    }
}
