/*
 * Marks the preview activity as not in the foreground whenever the home-key receiver reports a
 * press.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.ss.android.ugc.aweme.commerce.sdk.HomeWatcherReceiver

internal class HomeWatchResetListener(private val activity: PreviewActivity) : HomeWatcherReceiver.HomeKeyListener {

    override fun onHomeKeyPressed() {
        activity.isInForeground = false
    }
}
