/*
 * Lays items out vertically with a PagerSnapHelper so that one page rests on screen at a time.
 * When a child view attaches for the first time, the listener hears onInitComplete once. Each idle
 * stop reports the snapped page, and each detached child is reported as released, with the
 * direction taken from the last scroll.
 */
package com.ss.android.ugc.aweme.story.profile.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that shows one item a screen, snapping like a pager, and tells its listener when
 * the first page is laid out, when a page is selected and when one leaves the screen.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    interface OnViewPagerListener {
        fun onInitComplete()

        fun onPageSelected(position: Int, isBottom: Boolean)

        fun onPageRelease(isNext: Boolean, position: Int)
    }

    var listener: OnViewPagerListener? = null
    private val snapHelper = PagerSnapHelper()
    private var recyclerView: RecyclerView? = null
    /**
     * The last vertical scroll delta. When it is 0 or more, the list moved toward later items, so
     * a detached page is reported with isNext true.
     */
    private var drift = 0
    private var initialized = false

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // initialized is never cleared, so onInitComplete fires only once per manager, even
            // after the list detaches and attaches again.
            if (!initialized && childCount > 0) {
                initialized = true
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(attachListener)
        recyclerView = null
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // When no view has snapped, no page is reported.
            val snapView = snapHelper.findSnapView(this) ?: return
            val position = getPosition(snapView)
            // isBottom is true only for the last item; with 5 items, that means position 4.
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
