/*
 * A Boolean-returning function object that reports whether the fragment's app bar may scroll by
 * asking the ControlBehavior in its CoordinatorLayout params. When a patch takes over the call,
 * the patch's result is returned instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commerce.sdk.util.ControlBehavior

class ControlBehaviorCheck(private val owner:LabelDetailFragment): () -> Boolean {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69452)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val params: ViewGroup.LayoutParams? = owner.appBarLayout().layoutParams
        // Both casts are unchecked, so this throws if the params are not
        // CoordinatorLayout.LayoutParams or if the behavior is missing or of another type.
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        return (behavior as ControlBehavior).canScroll()
    }
}
