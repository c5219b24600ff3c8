package com.ss.android.ugc.aweme.account.white.ui

/** Decides whether a picked platform goes on to its login; every platform does unless overridden. */
interface ThirdPartyLoginFilter {
    fun accept(platform: String): Boolean = true
}
