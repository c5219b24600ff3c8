/*
 * Provides a new LinearSmoothScroller, built on the application context, each time the object is
 * called as a function. The returned scroller ignores the requested snap preference when computing
 * the distance to fit a view. Both methods first ask PatchProxy and return its result when it
 * reports support.
 */
package com.ss.android.ugc.aweme.visionsearch.ui.bottom.content

import androidx.recyclerview.widget.LinearSmoothScroller
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.visionsearch.util.ContextUtils

object ScrollerFactory : () -> LinearSmoothScroller {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun invoke(): LinearSmoothScroller {
    val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 201870)
    if (proxy.isSupported) {
      return proxy.result as LinearSmoothScroller
    }
    // A new anonymous scroller is built on every call, so callers do not share one instance
    // between smooth scrolls.
    return object : LinearSmoothScroller(ContextUtils.getAppContext()) {
      override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
      ): Int {
        val proxy = PatchProxy.proxy(
          arrayOf(
            viewStart, viewEnd, boxStart, boxEnd, snapPreference
          ), this,
          changeQuickRedirect, false, 201869
        )
        // For example, with viewStart 300 and boxStart 100 the super call returns -200, whatever
        // snapPreference was passed.
        if (proxy.isSupported) {
          return proxy.result as Int
        }
        // 忽略传入的snapPreference，固定按-1（SNAP_TO_START）对齐
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1)
      }
    }
  }
}
