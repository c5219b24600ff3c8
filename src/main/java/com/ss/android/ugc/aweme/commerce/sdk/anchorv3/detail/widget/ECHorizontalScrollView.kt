/*
 * Horizontal scroll view that calls a listener once per touch gesture, at the first scroll change
 * seen after a finger goes down. onTouchEvent sets touchStarted on ACTION_DOWN. The view tree
 * scroll listener clears that flag when it reports, so later scroll changes in the same gesture do
 * not fire the listener again.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ECHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    @JvmField
    var scrollBeginListener: (() -> Unit)? = null

    @JvmField
    var lastScrollX = -1

    @JvmField
    var touchStarted = false

    fun setOnScrollBeginListener(listener: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 66581).isSupported) {
            return
        }
        scrollBeginListener = listener
    }

    init {
        // Reports the first scroll after a touch went down.
        viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66579).isSupported) {
                    return
                }
                // The tree observer reports scroll changes from any view in the window, so
                // comparing this view's scrollX with lastScrollX skips changes that did not move
                // this view; touchStarted limits the report to one per touch.
                if (scrollX != lastScrollX && touchStarted) {
                    lastScrollX = scrollX
                    touchStarted = false
                    scrollBeginListener?.invoke()
                }
            }
        })
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 66582)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStarted = true
        }
        // The flag is only recorded here; the event still goes through the normal scrolling and
        // its result is returned unchanged.
        return super.onTouchEvent(ev)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
