package com.ss.android.ugc.aweme.account.white.ui

/** The other name the pages use for ButtonState. */
typealias ActionButtonState = ButtonState
