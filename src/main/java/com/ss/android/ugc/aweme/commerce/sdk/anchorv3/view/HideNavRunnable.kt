/*
 * Slides the given NavBtnLayout by -500, the reverse of ShowNavRunnable.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

class HideNavRunnable(private val layout: NavBtnLayout) : Runnable {

    override fun run() {
        layout.slideBy(-500.0f)
    }
}
