/*
 * Runnable that sets the left margin of the payment tip widget's close icon. The margin is the
 * navigation bar height or 16dp, whichever is larger.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.view.ViewGroup
import com.gyf.barlibrary.ImmersionBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import kotlin.math.max

class MarginUpdater(val widget: PilotEndPaymentTipWidget) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val changeQuickRedirect = MarginUpdater.changeQuickRedirect
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 136129)
        if (patchProxyResult.isSupported) {
            return
        }
        // For example, a 48px navigation bar on a screen where 16dp is 42px gives a 48px margin.
        val marginLeft = max(ImmersionBar.getNavigationBarHeight(widget.context), UnitUtils.dp2px(16.0))
        // The cast requires closeIcon to exist and its params to be MarginLayoutParams. A null
        // closeIcon makes the cast throw.
        val params = widget.closeIcon?.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = marginLeft
        // Setting the params back asks the view to lay out again with the new margin.
        widget.closeIcon?.layoutParams = params
    }
}
