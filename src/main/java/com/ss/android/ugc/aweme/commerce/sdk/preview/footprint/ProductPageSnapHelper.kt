/*
 * Snap helper that reports page changes: each time RecyclerView asks for the snap view, it
 * compares that view's position with the last reported one and notifies the listener only on a
 * change.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProductPageSnapHelper : ThreePagerSnapHelper() {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    fun interface PageChangeListener {
        fun onPageChanged(position: Int)
    }

    @JvmField
    var listener: PageChangeListener? = null

    private var currentPosition = RecyclerView.NO_POSITION

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val result = PatchProxy.proxy(arrayOf(layoutManager), this, a, false, 68829)
        if (result.isSupported) {
            return result.result as View?
        }
        val superView = super.findSnapView(layoutManager)
        if (superView != null && layoutManager != null) {
            val pos = layoutManager.getPosition(superView)
            // Positions are stored and reported one-based: a snap view at position 0 yields 1, and
            // repeated lookups on the same view make no further calls.
            if (currentPosition != pos + 1) {
                // SnapView changed
                currentPosition = pos + 1
                listener?.onPageChanged(currentPosition)
            }
        }
        return superView
    }
}
