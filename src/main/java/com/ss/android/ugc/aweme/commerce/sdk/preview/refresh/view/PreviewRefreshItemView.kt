package com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The hint above the preview page's pull-down content (PtrFrameLayout's header): an icon and a
 * line of text, shown as the content is pulled down. initAttributes sets them up from the view's
 * attributes (android:text, android:textColor, android:src), else the pull hint; subclasses
 * restyle them after it.
 */
open class PreviewRefreshItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val iconView: View = ImageView(context)

    val textView: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val iconSize = (16 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding / 2 })
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        initAttributes(attrs)
    }

    open fun initAttributes(attrs: AttributeSet?) {
        val values = context.obtainStyledAttributes(attrs, ATTRS)
        try {
            textView.text = values.getText(2) ?: context.getText(R.string.preview_refresh_pull_hint)
            values.getColorStateList(0)?.let { textView.setTextColor(it) }
            values.getDrawable(1)?.let { (iconView as ImageView).setImageDrawable(it) }
        } finally {
            values.recycle()
        }
    }

    private companion object {
        // in the ascending order that obtainStyledAttributes needs
        val ATTRS = intArrayOf(android.R.attr.textColor, android.R.attr.src, android.R.attr.text)
    }
}
