/*
 * Bottom-sheet dialog that shows a supplied content view at full height below the status bar and
 * dismisses once it is dragged down far enough. onCreate sets the content, installs a touch
 * listener on the outside area and posts a runnable that, after layout, takes the sheet's
 * BottomSheetBehavior and attaches a state callback. The touch listener records in touchedInside
 * whether each touch landed inside the content view, and onSlide stores the latest offset in
 * slideOffset. The callback reads both, together with isDraggable and isSwipeable, to either snap
 * the sheet back to expanded or dismiss it.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.common.utility.UIUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ss.android.ugc.aweme.R
import kotlin.TypeCastException

class MixVideoListDialog(val activity: FragmentActivity, val mContentView: View) : BottomSheetDialog(activity, R.style.mixVideoListDialog) {
    /**
     * Null until the posted SheetSetupRunnable runs, so show() only forces the expanded state on
     * later shows.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var rootView: View
    var slideOffset: Float = 0.toFloat()
    var isDraggable = true
    var isSwipeable = true
    var touchedInside: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setUpOutsideTouch, because the touch_outside and design_bottom_sheet
        // views only exist once the dialog has wrapped the content.
        setContentView(mContentView)
        setUpOutsideTouch()
        initWindow()
    }

    override fun show() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.state = (BottomSheetBehavior.STATE_EXPANDED)
        }
        super.show()
    }

    private fun initWindow() {
        // Sheet height is the screen height minus the status bar; a result of 0 falls back to
        // MATCH_PARENT.
        val height = UIUtils.getScreenHeight(context) - UIUtils.getStatusBarHeight(context)
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                if (height == 0) ViewGroup.LayoutParams.MATCH_PARENT else height)
            window.setGravity(Gravity.BOTTOM)
            val attrs = window.attributes
            attrs.gravity = Gravity.BOTTOM
            window.attributes = attrs
            //设置window动画
            window.setWindowAnimations(R.style.mixVideoListWindowAnimation)
            setCanceledOnTouchOutside(true)
        }
    }

    private fun setUpOutsideTouch() {
        val v = findViewById<View>(R.id.touch_outside)
        if (v != null) {
            rootView = v
            val content = findViewById<RelativeLayout>(R.id.content)
            rootView.setOnTouchListener(OutsideTouchListener(this@MixVideoListDialog, content))
            // Posted so the sheet is laid out and its height is known before it is used as the
            // peek height.
            rootView.post(SheetSetupRunnable(this@MixVideoListDialog))
        } else {
            // A missing touch_outside view fails the whole onCreate.
            throw NullPointerException()
        }
    }

    class OutsideTouchListener(private val dialog: MixVideoListDialog, private val layout: RelativeLayout?) : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // A null event is treated as a touch at 0,0.
            val touched = isTouchWithinView(layout, event?.rawX?.toInt() ?: 0, event?.rawY?.toInt() ?: 0)
            dialog.touchedInside = touched
            // Returning false leaves the event to the view's own handling, such as cancelling on
            // an outside touch.
            return false
        }

        private fun isTouchWithinView(view: View?, touchX: Int, touchY: Int): Boolean {
            if (view == null) return false

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val x = location[0]
            val y = location[1]
            val w = view.measuredWidth
            val h = view.measuredHeight

            // Edges count as inside: a view at y 100 with height 800 covers touchY 100 through
            // 900.
            return !(touchY < y || touchY > y + h || touchX < x || touchX > x + w)
        }
    }

    class SheetSetupRunnable(private val dialog: MixVideoListDialog) : Runnable {
        override fun run() {
            val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (view != null) {
                val bottomSheet = view
                dialog.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                // Peek height equals the full height and skipCollapsed is set, so a downward drag
                // goes from expanded toward hidden with no collapsed stop.
                dialog.bottomSheetBehavior!!.setPeekHeight(bottomSheet.height)
                dialog.bottomSheetBehavior!!.skipCollapsed = true
                dialog.bottomSheetBehavior!!.setBottomSheetCallback(SheetStateCallback(this@SheetSetupRunnable, dialog.bottomSheetBehavior!!))
            } else {
                throw TypeCastException("null cannot be cast to non-null type android.widget.FrameLayout")
            }
        }

        class SheetStateCallback(private val setup: SheetSetupRunnable, private val behavior: BottomSheetBehavior<*>?) : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        val dialog = setup.dialog
                        // Dragging is let through when it starts inside the content or both flags are off
                        val keepState = dialog.touchedInside || !(dialog.isDraggable || dialog.isSwipeable)
                        if (!keepState) {
                            // Otherwise the drag is cancelled by forcing the sheet back to
                            // expanded.
                            dialog.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        // slideOffset is 0 when expanded and -1 when hidden; settling after a drag
                        // of less than a fifth of the way, e.g. -0.1, re-expands, while -0.5
                        // dismisses.
                        if (setup.dialog.slideOffset > -.2f) {
                            behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                        } else {
                            setup.dialog.dismiss()
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                setup.dialog.slideOffset = slideOffset
            }
        }
    }
}
