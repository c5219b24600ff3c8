package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import com.ss.android.ugc.aweme.sticker.view.internal.ErrorRetryView

/** The panel's error line of its layout: a tap on it retries. */
class DefaultErrorRetryView(private val view: View) : ErrorRetryView {
    override fun showError(show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setRetry(retry: () -> Unit) = view.setOnClickListener { retry() }
}
