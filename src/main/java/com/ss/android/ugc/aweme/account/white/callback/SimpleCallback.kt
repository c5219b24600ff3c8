package com.ss.android.ugc.aweme.account.white.callback

/** A callback without data; listeners implement either name. */
interface SimpleCallback {
    fun onAction() {
        onBindConflict()
    }

    fun onBindConflict() {
    }
}
