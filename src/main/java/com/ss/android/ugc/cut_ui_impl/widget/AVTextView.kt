/*
 * A text view that runs FontHelper font setup when it is built and guards some framework callbacks
 * against exceptions. A failed accessibility node creation returns null, and a failed long click
 * returns false. The one-argument constructor delegates to the two-argument one, so font setup
 * runs once for each instance.
 */
package com.ss.android.ugc.cut_ui_impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.ies.dmt.ui.widget.util.FontHelper

/**
 * 文字字体初始化
 */
open class AVTextView : AppCompatTextView {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyFontAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyFontAttributes(attrs)
    }

    /**
     * 设置字体类型
     */
    private fun applyFontAttributes(attrs: AttributeSet?) {
        FontHelper.getInstance().applyFont(this, attrs)
    }

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo? {
        return try {
            super.createAccessibilityNodeInfo()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only NullPointerException is swallowed here; any other exception from the superclass still
     * propagates.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: NullPointerException) {

        }
    }

    override fun performLongClick(): Boolean {

        return try {
            super.performLongClick()
        } catch (e: Exception) {
            false
        }
    }

    fun setFontType(fontScene: String?) {
        FontHelper.getInstance().setFontType(this, fontScene)
    }

    /**
     * Appends the current text to the default View description, for example "...{id}, text:
     * Hello".
     */
    override fun toString(): String {
        return super.toString() + ", text: " + text
    }
}
