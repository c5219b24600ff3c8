/*
 * Animates the search container between two widths: a narrowed width that leaves room for the hide
 * button, and the full parent width. The container width and the button width are measured on the
 * first call only and then cached. For this reason, the first call should come after the container
 * has been laid out. Each call sets the new width and animates the bounds change over 300 ms.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.ss.android.ugc.tools.utils.DimensionUtils

/**
 * 动画切换搜索输入框
 */
internal class SearchBarAnimator(
    context: Context,
    private val root: View,
    private val hideButton: View,
    private val searchContainer: View
) {

    private val space = DimensionUtils.dpToPx(context, 16F).toInt()
    private var hideWidth = 0
    private var searchWidth = 0
    /**
     * Stays true until the first call stores both widths; every later call reuses them, even if
     * the views change size.
     */
    private var isLayout = true

    fun setSearchExpanded(isExpanded: Boolean) {
        val lp = searchContainer.layoutParams
        if (isLayout) {
            searchWidth = searchContainer.measuredWidth
            // Measuring with 0 and 0 uses the UNSPECIFIED mode, so the button reports the width it
            // wants regardless of its parent.
            hideButton.measure(0, 0)
            hideWidth = hideButton.measuredWidth
            isLayout = false
        }
        // Example: a 360 px container, a 48 px button and 16 dp (32 px at density 2) give 280.
        // When collapsed, the width matches the parent.
        val width = if (isExpanded) searchWidth - hideWidth - space else ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = width
        val transition = TransitionSet().apply {
            addTransition(ChangeBounds().addTarget(searchContainer).addTarget(hideButton))
            interpolator = AccelerateInterpolator()
            duration = 300L
        }

        // This call has to come before the layout params are set again, so that the transition
        // records the old bounds. The cast throws if root is not a ViewGroup.
        TransitionManager.beginDelayedTransition(root as ViewGroup, transition)
        searchContainer.layoutParams = lp
    }

    companion object
}
