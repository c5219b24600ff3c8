/*
 * Maps the list load state onto the retry view, showing its error display on failure and hiding it
 * once loading restarts or the state resets.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.ErrorRetryView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

internal class ErrorStateObserver(private val retryView: ErrorRetryView) :
    Observer<ListLoadState> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: ListLoadState?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187645
            ).isSupported
        ) {
            return
        }
        // Null states are ignored and leave the view as it is.
        it ?: return
        // ERROR shows the error; LOADING and NONE hide it; any other state changes nothing, so an
        // earlier error stays visible until LOADING or NONE arrives.
        when (it) {
            ListLoadState.ERROR -> retryView.showError(true)
            ListLoadState.LOADING, ListLoadState.NONE -> retryView.showError(false)
            else -> {}
        }
    }
}
