package com.ss.android.ugc.aweme.account.loginsetting

/** The cached login settings: one entry per login way. */
class LoginSettingResponse {
    var data: List<SettingInfo>? = null

    class SettingInfo {
        var platform: String? = null
        var enable: Boolean = true
    }
}
