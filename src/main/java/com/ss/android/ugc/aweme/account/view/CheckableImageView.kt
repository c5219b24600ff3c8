/*
 * An image view acting as a check box: the flag and the icon change together in setChecked, which
 * every click and toggle go through. It starts unchecked.
 */
package com.ss.android.ugc.aweme.account.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.ss.android.ugc.aweme.R

/** A check box drawn as an image: checked and unchecked icons; a click toggles it. */
class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs), Checkable {
    private var checked = false

    init {
        setImageResource(R.drawable.icon_checkbox_unselected)
        setOnClickListener { toggle() }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setImageResource(if (checked) R.drawable.icon_checkbox_selected else R.drawable.icon_checkbox_unselected)
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        // Goes through setChecked rather than the field, so the icon swaps too.
        isChecked = !checked
    }
}
