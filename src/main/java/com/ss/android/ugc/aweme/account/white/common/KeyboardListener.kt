package com.ss.android.ugc.aweme.account.white.common

/** A page that follows the soft keyboard (AccountKeyBoardHelper): onShow and onDismiss. */
interface KeyboardListener : Callback2
