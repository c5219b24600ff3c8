/*
 * An app bar behaviour that can be switched off. While scrollEnabled is false, the header does not
 * react to nested scrolls; otherwise it behaves as AppBarLayout.Behavior does.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The behaviour of a collapsing header that can be held still (canScroll false). */
class ControlBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    /**
     * Readable through canScroll as well; set it false to hold the header still.
     */
    var scrollEnabled = true

    fun canScroll(): Boolean = scrollEnabled

    /**
     * When scrollEnabled is false, super is never called and false is returned, so the whole
     * nested scroll passes the header by.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean = scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
