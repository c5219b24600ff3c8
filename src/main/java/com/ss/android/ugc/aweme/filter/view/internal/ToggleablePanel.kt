/*
 * Declares a panel with a checked state, a visibility switch and a toggle click listener.
 */
package com.ss.android.ugc.aweme.filter.view.internal

import android.view.View

interface ToggleablePanel {
    fun isChecked(): Boolean
    fun setChecked(isChecked: Boolean)
    fun setVisible(visible: Boolean)
    fun setToggleListener(clickListener: View.OnClickListener?)
}
