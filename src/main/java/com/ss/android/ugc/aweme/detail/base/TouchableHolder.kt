/*
 * Gives the cancel button inside container a press effect. A touch down plays the press-down
 * animation and a touch up plays the press-up one, each with a PressInterpolator. The enabled
 * flag, switched through disable, gates the listener. The other DetailViewHolder callbacks do
 * nothing.
 */
package com.ss.android.ugc.aweme.detail.base

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.interpolator.PressInterpolator

class TouchableHolder(@JvmField val container: ViewGroup) : DetailViewHolder {
    /**
     * Starts true. When false, the listener returns false at once and no animation plays.
     */
    private var enabled = true
    init {
        // Looked up once at construction, so the container must already hold a view with this id.
        val btn = container.findViewById<View>(R.id.dmt_dialog_center_cancel).apply {
            setOnTouchListener(object: View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (!this@TouchableHolder.enabled) return false
                    return when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // context and startAnimation resolve to the button view, which is the
                            // outer apply receiver, because Animation has neither.
                            AnimationUtils.loadAnimation(context, R.anim.app_press_down).apply {
                                interpolator = PressInterpolator()
                                startAnimation(this)
                            }
                            // Returning false leaves the event unconsumed, so the button still
                            // gets its normal touch handling.
                            false
                        }
                        MotionEvent.ACTION_UP -> {
                            AnimationUtils.loadAnimation(context, R.anim.app_press_up).apply {
                                interpolator = PressInterpolator()
                                startAnimation(this)
                            }
                            false
                        }
                        else -> false
                    }
                }
            })
        }
    }
    /**
     * Show, hide, scroll, release and resume need no work here.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onScroll(dy: Int) {
    }

    override fun onRelease() {
    }

    /**
     * disable(true) blocks the press animations, and disable(false) restores them.
     */
    override fun disable(disable: Boolean) {
        enabled = !disable
    }

    override fun onResume() {
    }

}
