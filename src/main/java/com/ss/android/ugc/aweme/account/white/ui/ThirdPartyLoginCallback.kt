package com.ss.android.ugc.aweme.account.white.ui

/** The state listener under the name the phone login page uses. */
interface ThirdPartyLoginCallback : ThirdPartyStateListener
