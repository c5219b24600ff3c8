package com.ss.android.ugc.aweme.profile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

/**
 * The supplementary names shown under a verify text, one removable chip each (a tap removes it);
 * the count listener hears every change of their number.
 */
class NicknameSupplementaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnCountChangedListener {
        fun onCountChanged(i: Int)
    }

    interface OnViewClickListener {
        fun onClick(view: View)
    }

    var countChangedListener: OnCountChangedListener? = null

    init {
        orientation = VERTICAL
    }

    /** Adds a chip for the name. */
    fun addItem(text: String) {
        val chip = TextView(context)
        chip.text = text
        chip.setBackgroundResource(R.drawable.app_city_tag_bg)
        val padding = (8 * resources.displayMetrics.density).toInt()
        chip.setPadding(padding, padding, padding, padding)
        val listener = RemoveViewClickListener(this, text)
        chip.setOnClickListener { listener.onClick(it) }
        addView(chip)
        refresh()
    }

    /** The names shown, in order. */
    val items: List<String>
        get() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    fun refresh() {
        countChangedListener?.onCountChanged(childCount)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
