package com.ss.android.ugc.aweme.account.white.ui

/** Hears the platform the user picked; pages implement either name. */
interface ThirdPartyPlatformListener {
    fun onPlatformClick(platform: String) {
    }

    fun onPlatformSelected(platform: String) {
        onPlatformClick(platform)
    }
}
