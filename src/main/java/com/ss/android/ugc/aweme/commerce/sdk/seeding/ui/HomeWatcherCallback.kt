/*
 * Clears the fragment's isForeground flag when the home key listener reports a home key press.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.ss.android.ugc.aweme.commerce.sdk.HomeWatcherReceiver

class HomeWatcherCallback(private val owner: LabelDetailFragment) : HomeWatcherReceiver.HomeKeyListener {
    override fun onHomeKeyPressed() {
        owner.isForeground = false
    }
}
