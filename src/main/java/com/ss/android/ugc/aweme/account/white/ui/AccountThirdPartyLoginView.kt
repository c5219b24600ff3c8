/*
 * Builds a row whose first child is always the label. The label's click calls the page's show
 * listener, read at click time. Each time a checker is set, the platform buttons after the label
 * are rebuilt from its list. A button tap passes the button and its platform name to the click
 * listener.
 */
package com.ss.android.ugc.aweme.account.white.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * "Other ways to log in": the label (its click shows or hides the page's platform list) and one
 * button per platform the checker lets show.
 */
class AccountThirdPartyLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val label = TextView(context)
    private var showListener: (() -> Unit)? = null
    private var clickListener: ThirdPartyListView.ClickListener? = null
    private var checker: LoginPlatformChecker? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        label.setText(R.string.account_other_login_ways)
        label.setOnClickListener { showListener?.invoke() }
        addView(label)
    }

    fun setShowThirdPartyListener(listener: (() -> Unit)?) {
        showListener = listener
    }

    fun setThirdPartyVisibleController(checker: LoginPlatformChecker) {
        this.checker = checker
        // The buttons are built at once; a click listener set later still applies because each
        // button reads the field when tapped.
        showPlatforms()
    }

    fun setThirdPartyClickListener(listener: ThirdPartyListView.ClickListener) {
        clickListener = listener
    }

    private fun showPlatforms() {
        // Index 0 is the label, so this keeps it and drops old buttons. With only the label
        // present, the count is 0 and nothing is removed.
        removeViews(1, childCount - 1)
        checker?.getLoginPlatformList()?.forEach { platform ->
            val button = TextView(context)
            button.text = platform
            // The tag holds the platform name, so a button can be found by its platform.
            button.tag = platform
            // The left padding is 24 raw pixels, not scaled by density.
            button.setPadding(24, 0, 0, 0)
            button.setOnClickListener { clickListener?.onItemClick(it, platform) }
            addView(button)
        }
    }
}
