package com.ss.android.ugc.aweme.photo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior

/**
 * Bottom-sheet behavior that, once targetViewId is set, lets through only the nested pre-scrolls
 * whose target id matches it.
 */
class LocalViewPagerBottomSheetBehavior<V : View>(context: Context, attributeSet: AttributeSet) :
    ViewPagerBottomSheetBehavior<V>(context, attributeSet) {
    /**
     * While this stays null, every nested pre-scroll reaches the base behavior.
     */
    var targetViewId: Int? = null
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        // When a patch handles the call, the base behavior never runs and consumed is left as the
        // patch set it.
        if (PatchProxy.proxy(
                arrayOf<Any>(coordinatorLayout, child, target, dx, dy, consumed),
                this,
                changeQuickRedirect,
                false,
                147475
            ).isSupported
        ) {
            return
        }
        // Only nested scrolls coming from the tracked target view are handled
        if (targetViewId != null && target.id != targetViewId) return
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
