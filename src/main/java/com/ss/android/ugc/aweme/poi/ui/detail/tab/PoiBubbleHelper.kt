package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.ui.detail.widget.BubbleLayout

/**
 * A bubble over the POI detail page's header (the place's coupon), under an anchor of the header.
 * It follows the app bar as it scrolls; once it would slide under the title bar, a bubble that
 * keeps showing stays pinned there and any other one is removed. It goes after [SHOW_MS].
 */
class PoiBubbleHelper(val mRootLayout: ViewGroup, private val topLimit: () -> Int) {
    var mAppBarOffset = 0
    var mBubbleLayout: BubbleLayout? = null
    var mBubbleView: View? = null
    var mAnchorX = 0
    var mBubbleWidth = 0
    var mBubbleTop = 0
    var mKeepShowing = false
    val mDismissRunnable = Runnable { dismiss() }

    /** Shows the text in a bubble under the anchor (in the root's coordinates, app bar expanded). */
    fun showBubble(anchor: View, text: CharSequence, keepShowing: Boolean) {
        dismiss()
        val bubble = BubbleLayout(mRootLayout.context)
        bubble.id = R.id.poi_detail_bubble
        val label = TextView(mRootLayout.context)
        label.text = text
        label.setTextColor(0xFFFFFFFF.toInt())
        val padding = (8 * mRootLayout.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding, padding, padding)
        bubble.addView(label)
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        mBubbleWidth = bubble.measuredWidth
        val anchorPos = IntArray(2)
        val rootPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)
        mRootLayout.getLocationInWindow(rootPos)
        mAnchorX = anchorPos[0] - rootPos[0] + anchor.width / 2
        mBubbleTop = anchorPos[1] - rootPos[1] + anchor.height - mAppBarOffset
        mKeepShowing = keepShowing
        mBubbleLayout = bubble
        mBubbleView = bubble
        mRootLayout.addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bubble.translationX = (mAnchorX - mBubbleWidth / 2).toFloat()
        bubble.translationY = (mBubbleTop + mAppBarOffset).toFloat()
        bubble.postDelayed(mDismissRunnable, SHOW_MS)
    }

    /** Whether the bubble, at this app bar offset, would be above the title bar's bottom. */
    fun isOutOfBounds(offset: Int): Boolean = mBubbleTop + offset < topLimit()

    /** Where a pinned bubble sits: just under the title bar. */
    fun getPinnedTranslationY(): Int = topLimit()

    fun removeBubble(root: ViewGroup?, view: View?) {
        if (view != null) {
            root?.removeView(view)
        }
        mBubbleLayout = null
        mBubbleView = null
    }

    fun dismiss() {
        val bubble = mBubbleLayout ?: return
        bubble.removeCallbacks(mDismissRunnable)
        removeBubble(mRootLayout, mBubbleView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val SHOW_MS = 5000L
    }
}
