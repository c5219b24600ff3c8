/*
 * A text view that absorbs exceptions from several framework calls. Accessibility node creation
 * returns null on failure, a NullPointerException from a visibility change is ignored, and a
 * failed long click returns false after calling an empty hook. Every method here first calls
 * PatchProxy.proxy with its own integer id; when the result is supported, that result is returned
 * or the method exits without running its body. toString adds the current text to the default
 * description.
 */
package com.bytedance.android.live.core.widget.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * TextView for bubble
 */
class LiveBubbleTextView @JvmOverloads constructor(
        context: Context,  // will not be null
        attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8556)
        if (result.isSupported) {
            return result.result as AccessibilityNodeInfo?
        }
        return try {
            super.createAccessibilityNodeInfo()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only NullPointerException is caught here, so other exceptions still propagate, unlike the
     * Exception catches elsewhere in this class.
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(changedView, visibility), this, changeQuickRedirect, false, 8557).isSupported) {
            return
        }
        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: NullPointerException) {
        }
    }

    override fun performLongClick(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8554)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            super.performLongClick()
        } catch (e: Exception) {
            // The hook does nothing past its PatchProxy check, so a failed long click simply
            // yields false.
            onPerformLongClickFailed(text)
            false
        }
    }

    private fun onPerformLongClickFailed(text: CharSequence) {
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 8559).isSupported) {
            return
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8558)
        if (result.isSupported) {
            return result.result as String
        }
        val builder = StringBuilder()
        builder.append(super.toString())
        builder.append(", text: ")
        builder.append(text)
        return builder.toString()
    }

    companion object {
        /**
         * Starts as null and is shared by all instances; it is passed to every PatchProxy call in
         * this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
