/*
 * Wraps the "no filter" button as a toggleable panel. The checked state is kept here and mirrored
 * in the button's selected state; either view may be null, and then its calls do nothing.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.view.View
import com.ss.android.ugc.aweme.filter.view.internal.ToggleablePanel

/** The "no filter" button: checked while no filter is on; the content shows with the button. */
internal class ClearView(private val button: View?, private val content: View?) : ToggleablePanel {
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(isChecked: Boolean) {
        checked = isChecked
        button?.isSelected = isChecked
    }

    override fun setVisible(visible: Boolean) {
        // Hidden views use GONE, so they take no space in the layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        button?.visibility = visibility
        content?.visibility = visibility
    }

    override fun setToggleListener(clickListener: View.OnClickListener?) {
        button?.setOnClickListener(clickListener)
    }
}
