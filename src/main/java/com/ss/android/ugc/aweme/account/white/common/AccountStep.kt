package com.ss.android.ugc.aweme.account.white.common

/** The other name the pages use for the login steps. */
typealias AccountStep = LoginScene
