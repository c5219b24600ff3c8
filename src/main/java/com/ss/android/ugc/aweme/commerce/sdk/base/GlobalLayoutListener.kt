/*
 * Sets a BaseBottomDialog's window height to its getDialogHeight() once, on the first global
 * layout of the given view, and then stops listening. The height write is gated by PatchProxy with
 * the dialog's changeQuickRedirect, so a replacement registered there skips it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.base

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GlobalLayoutListener internal constructor(internal val view: View, internal val dialog:
    BaseBottomDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 67253).isSupported) {
            return
        }
        // Removed first so that the resize, which triggers another layout pass, does not call this
        // listener again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val targetH = dialog.getDialogHeight()
        // Apply the computed height to the dialog window
        if (!PatchProxy.proxy(arrayOf<Any?>(targetH), dialog, BaseBottomDialog.changeQuickRedirect,
                        false, 67256).isSupported) {
            // The `!!` throws if the dialog has no window yet.
            val window: Window = dialog.window!!
            val attributes: WindowManager.LayoutParams = window.attributes
            attributes.height = targetH
            window.attributes = attributes
        }
    }
}
