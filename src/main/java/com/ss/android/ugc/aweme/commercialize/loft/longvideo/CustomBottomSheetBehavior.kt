/*
 * Extends the Material bottom sheet behavior so that an optional listener sees every touch event
 * the behavior receives. The listener runs before the normal sheet handling and cannot consume or
 * change the event.
 */
package com.ss.android.ugc.aweme.commercialize.loft.longvideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    var touchListener: TouchListener? = null

    constructor()

    /**
     * This constructor lets the behavior be declared in layout XML; it passes the attributes to
     * the superclass.
     */
    constructor(ctx: Context, attrs: AttributeSet): super(ctx, attrs)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (touchListener != null) {
            touchListener!!.onTouch(parent, child, event)
        }
        return super.onTouchEvent(parent, child, event)
    }

    interface TouchListener {
        fun onTouch(parent: CoordinatorLayout, view: View, event: MotionEvent)
    }
}
