/*
 * Global layout listener that makes the tip layout and the tip text of PilotEndPaymentTipWidget
 * equally wide, using whichever of the two is wider. It must be added to the tree observer of one
 * of those views. It keeps a per-instance count of layout passes across callbacks.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WidthEqualizer(val widget: PilotEndPaymentTipWidget): ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reset to 0 after equalizing, so an instance that is added again waits one more pass before
     * acting.
     */
    private var layoutPassCount = 0

    // On the second layout pass, widens the narrower of the tip layout and tip text to match the other, then stops listening.
    override fun onGlobalLayout() {
        val changeQuickRedirect = WidthEqualizer.changeQuickRedirect
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 136126)
        if (patchProxyResult.isSupported) {
            return
        }

        // The first callback only increments the count, so the widths being compared come from a
        // completed layout.
        if (layoutPassCount == 1) {
            val tipLayoutWidth = widget.tipLayout?.width?: 0
            val tipTextWidth = widget.tipText?.width?: 0
            // A missing view counts as width 0. For example, a layout at 200px and text at 260px
            // widens the layout to 260. A layout at 300px and text at 260px widens the text to
            // 300.
            if (tipLayoutWidth < tipTextWidth) {
                val tipLayoutParams = widget.tipLayout?.layoutParams
                // This branch runs only when tipText's width exceeds tipLayout's, which cannot
                // happen if tipText is null.
                tipLayoutParams?.width = widget.tipText?.width!!
                widget.tipLayout?.layoutParams = tipLayoutParams
            }else {
                val tipTextParams = widget.tipText?.layoutParams
                tipTextParams?.width = widget.tipLayout?.width!!
                widget.tipText?.layoutParams = tipTextParams
            }
            layoutPassCount = 0
            // Removal is requested on both views' observers, so the listener detaches from
            // whichever one it was added to.
            widget.tipLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            widget.tipText?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }else {
            layoutPassCount += 1
        }
    }
}
