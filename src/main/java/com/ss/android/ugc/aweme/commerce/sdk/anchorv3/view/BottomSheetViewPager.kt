/*
 * A ViewPager with touch paging turned off that keeps track of the selected page. When a
 * BottomSheetBehavior searches for its scrolling child, it gets that page instead of the index it
 * asked for. The page listener installed by the constructor updates currentPage, and getChildAt
 * checks its caller on the stack to choose which child to return.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class BottomSheetViewPager: ViewPager {

  @JvmField
  var currentPage: Int = 0

  var mDisableScroll = false

  constructor(context: Context):this(context, null) {
  }

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
    addOnPageChangeListener(object : SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        currentPage = position
        // Asks for a new layout pass once currentPage has changed, so later lookups made during
        // layout see the new page.
        requestLayout()
      }
    })
    mDisableScroll = true
  }

  // When BottomSheetBehavior looks for its scrolling child, hand it the selected page
  override fun getChildAt(index: Int): View {
    // Frame 1 is the direct caller of getChildAt. If the trace is shorter, this yields null, and
    // the comparison below then takes the normal path.
    val findScrollingLocation = Throwable().stackTrace.getOrNull(1)?.let {
      it.className == "com.google.android.material.bottomsheet.BottomSheetBehavior" && it.methodName == "findScrollingChild"
    }
    return if (findScrollingLocation != true) {
      super.getChildAt(index)
    } else {
      super.getChildAt(this.currentPage)
    }
  }

  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    // The constructor always sets the flag, so swipes are neither intercepted nor handled, and the
    // page changes only when code selects it.
    return if (mDisableScroll) false else super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return if (mDisableScroll) false else super.onTouchEvent(event)
  }



}
