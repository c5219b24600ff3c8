/*
 * Keeps two RecyclerViews scrolled together by repeating each scroll delta of one list on the
 * other. A RecyclerViewListener must be added to both lists and given this synchronizer; its
 * onScrolled forwards dx and dy, and the private helpers pick the opposite list by comparing the
 * source against first and second. Both lists must be assigned before any scroll reaches the
 * listener, since they are lateinit.
 */
package com.ss.android.ugc.aweme.discover.helper

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecyclerViewScrollSynchronizer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reading either one before assignment throws UninitializedPropertyAccessException from the
     * first forwarded scroll.
     */
    lateinit var first: RecyclerView
    lateinit var second: RecyclerView

    class RecyclerViewListener : RecyclerView.OnScrollListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Must be set before the listener sees a scroll, or onScrolled throws on the lateinit
         * read.
         */
        lateinit var synchronizer: RecyclerViewScrollSynchronizer

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only scrolls made while the list is dragging or settling are forwarded; the other
            // list, moved through scrollBy, stays idle, so its own listener skips the echo instead
            // of bouncing the delta back.
            if (!PatchProxy.proxy(arrayOf<Any>(recyclerView, dx, dy), this, changeQuickRedirect, false, 84706).isSupported && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                synchronizer.scrollHorizontally(recyclerView, dx)
                synchronizer.scrollVertically(recyclerView, dy)
            } else {
                return
            }
        }
    }

    private fun scrollHorizontally(source: RecyclerView, dx: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(source, dx), this, changeQuickRedirect, false, 84710).isSupported) {
            // Compares with equals, so a list that is neither first nor second is ignored; the
            // vertical helper below follows the same rule for dy.
            if (source == first) {
                this.second.scrollBy(dx, 0)
            } else if (source == second) {
                this.first.scrollBy(dx, 0)
            } else {
                // do nothing
            }
        } else {
            return
        }
    }

    private fun scrollVertically(source: RecyclerView, dy: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(source, dy), this, changeQuickRedirect, false, 84712).isSupported) {
            if (source == this.first) {
                this.second.scrollBy(0, dy)
            } else if (source == this.second) {
                this.first.scrollBy(0, dy)
            } else {
                // do nothing
            }
        } else {
            return
        }
    }
}
