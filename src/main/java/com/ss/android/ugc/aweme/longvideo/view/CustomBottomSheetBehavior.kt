/*
 * Extends the Material bottom sheet behavior so one registered listener sees every touch event the
 * sheet gets before the base drag handling runs, and setting a new callback replaces the old one.
 */
package com.ss.android.ugc.aweme.longvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
  public constructor() : super()
  public constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
  private var touchCallback: CustomBottomSheetBehavior.OnTouchEventCallback? = null
  public fun setOnTouchEventCallback(callback: CustomBottomSheetBehavior.OnTouchEventCallback): kotlin.Unit {
    touchCallback = callback
  }
  public override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): kotlin.Boolean {
    // The callback only observes: the result always comes from the base behavior, and with no
    // callback set, events pass straight through.
    touchCallback?.onTouchEvent(parent = parent, child = child, event = event)
    return super.onTouchEvent(parent, child, event)
  }
  public interface OnTouchEventCallback {
    public abstract fun onTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): kotlin.Unit
  }
}
