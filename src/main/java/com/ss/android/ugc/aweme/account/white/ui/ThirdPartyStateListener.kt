package com.ss.android.ugc.aweme.account.white.ui

/** Hears that a platform's login starts; nothing by default. */
interface ThirdPartyStateListener {
    fun onLoginStart(platform: String) {
    }
}
