package com.ss.android.ugc.aweme.account.white.ui

import android.view.View
import android.widget.TextView

/**
 * The big title of a login page and its small copy in the title bar: while the keyboard is up the
 * big title and the line below it give way to the bar's title and its split line.
 */
class TitleBarViews(
    private val title: View,
    private val titleBelow: View,
    private val titleInBar: View,
    private val titleBarSplit: View
) {
    fun doStartAnimation() {
        (titleInBar as? TextView)?.text = (title as? TextView)?.text
        title.visibility = View.INVISIBLE
        titleBelow.visibility = View.INVISIBLE
        titleInBar.visibility = View.VISIBLE
        titleBarSplit.visibility = View.VISIBLE
    }

    fun doEndAnimation() {
        title.visibility = View.VISIBLE
        titleBelow.visibility = View.VISIBLE
        titleInBar.visibility = View.GONE
        titleBarSplit.visibility = View.GONE
    }

    /** The keyboard came up: doStartAnimation. */
    fun animateIn() = doStartAnimation()

    fun onShow() = doStartAnimation()

    fun onKeyboardShow() = doStartAnimation()

    fun onKeyboardHide() = doEndAnimation()

    fun onDismiss() = doEndAnimation()

    /** The keyboard went down: doEndAnimation. */
    fun animateOut() = doEndAnimation()
}
