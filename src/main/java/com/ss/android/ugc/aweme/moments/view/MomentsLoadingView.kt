/*
 * A ball-animation loading view that restarts its animation whenever it is attached to a window
 * while visible. By default its constructors pass a null attribute set and a zero style to the
 * parent.
 */
package com.ss.android.ugc.aweme.moments.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DoubleColorBallAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MomentsLoadingView : DoubleColorBallAnimationView {

  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                            defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

  override fun onAttachedToWindow() {
    // A handled PatchProxy call skips even the super call.
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140944).isSupported) return

    super.onAttachedToWindow()
    // Start the animation again when attached while visible
    if (visibility == View.VISIBLE) {
      startBallAnimation()
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
