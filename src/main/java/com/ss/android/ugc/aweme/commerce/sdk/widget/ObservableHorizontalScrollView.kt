/*
 * Forwards every scroll-position change of a HorizontalScrollView to at most one listener, right
 * after the base class has handled it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** A horizontal scroll view that tells [scrollListener] each change of its scroll position. */
class ObservableHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface ScrollListener {
        fun onScrollChanged(horizontalScrollView: ObservableHorizontalScrollView?, left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    var scrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A null listener turns this into a no-op, and only one listener can be set at a time.
        scrollListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
