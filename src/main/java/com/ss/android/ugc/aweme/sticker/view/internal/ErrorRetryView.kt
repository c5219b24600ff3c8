package com.ss.android.ugc.aweme.sticker.view.internal

/** The panel's error state: shown when its categories cannot load; a tap on it runs the retry. */
interface ErrorRetryView {
    fun showError(show: Boolean)

    fun setRetry(retry: () -> Unit)
}
