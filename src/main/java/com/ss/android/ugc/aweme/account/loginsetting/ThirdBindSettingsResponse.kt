package com.ss.android.ugc.aweme.account.loginsetting

/** The cached third-party binding settings: one entry per platform. */
class ThirdBindSettingsResponse {
    @JvmField
    var data: List<BindSetting>? = null

    class BindSetting {
        var platform: String? = null
        var enable: Boolean = true
    }
}
