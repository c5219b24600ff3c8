/*
 * Slides the given NavBtnLayout by +500, undoing HideNavRunnable's offset.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

class ShowNavRunnable(private val layout: NavBtnLayout) : Runnable {

    override fun run() {
        layout.slideBy(500.0f)
    }
}
