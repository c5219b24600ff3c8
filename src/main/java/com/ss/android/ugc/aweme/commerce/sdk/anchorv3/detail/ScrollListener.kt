/*
 * Tracks the detail list's vertical scroll for the fragment. It keeps a running scrollOffset from
 * scroll deltas and shows or hides the back-to-top button against the fragment's threshold. It
 * also asks for more guess-like items when scrolling stops at the bottom. Reaching the top while
 * idle resets scrollOffset to zero, which clears any drift in the summed deltas.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class ScrollListener(
    private val fragment: AnchorV3LeftFragment
) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 66180).isSupported) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)

        // Load more when the scroll touch bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            !recyclerView.canScrollVertically(UIUtils.px2dip(fragment.context, 52f))
        ) {
            fragment.viewModel.loadMoreGuessLike()
        }

        // Reset the scroll offset when scrolled to the top.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            !recyclerView.canScrollVertically(-1)
        ) {
            fragment.scrollOffset = 0
            fragment.refreshTopButton()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 66181).isSupported) {
            return
        }
        // scrollOffset is the sum of every dy seen; scrolling down 120 px then up 40 px leaves 80.
        fragment.scrollOffset += dy
        fragment.refreshTopButton()
        // If the fragment's patch check is supported, the button visibility is left unchanged.
        if (!PatchProxy.proxy(arrayOf(), fragment, AnchorV3LeftFragment.changeQuickRedirect, false, 66214).isSupported) {
            // Show the back-to-top button once scrolled past the threshold.
            if (fragment.scrollOffset > fragment.threshold()) {
                val backToTop = fragment.findCachedViewById(R.id.back_to_top) as RemoteImageView
                backToTop.visibility = View.VISIBLE
                return
            }
            // At or below the threshold the button is hidden.
            val backToTop = fragment.findCachedViewById(R.id.back_to_top) as RemoteImageView
            backToTop.visibility = View.GONE
        }
    }
}
