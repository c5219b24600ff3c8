/*
 * Lets nested scrolling that would drag a bottom sheet be switched off at runtime through a flag.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * BottomSheetBehavior that will conditionally ignore nested scroll if [scrollEnabled] is false
 */
class ToggleBottomSheetBehavior<V : View>(context: Context, set: AttributeSet?) :
    BottomSheetBehavior<V>(context, set) {

    /**
     * The flag is read at each nested-scroll start, so a change applies from the next gesture and
     * not one already in progress.
     */
    var scrollEnabled = true

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false declines the nested scroll, so CoordinatorLayout sends this behavior
        // none of that gesture's later scroll or fling events.
        return if (scrollEnabled && super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type
            )
        ) {
            true
        } else false
    }
}
