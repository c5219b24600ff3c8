/*
 * Fades a view to a pressed alpha on touch down and back to a normal alpha on release or cancel,
 * using ViewPropertyAnimator. install reads the view's current alpha, builds a listener with three
 * quarters of it as the pressed value and sets it on the view. install and onTouch each consult
 * their own patch redirect before running.
 */
package com.ss.android.ugc.aweme.challenge.ui.util

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** 按下时降低 View 透明度、抬起或取消时恢复透明度的 OnTouchListener. */
class FadeTouchListener(
    @JvmField val alphaNormal: Float,
    private val alphaPressed: Float,
    durationMs: Long,
    delegate: View.OnTouchListener?
) : View.OnTouchListener {
    // 动画时长固定为 150ms，传入的 delegate 不会被保存
    private val durationMs: Long = 150L
    private var delegate: View.OnTouchListener? = null

    companion object Installer {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var installPatchRedirect: ChangeQuickRedirect? = null

        /**
         * Call this while the view is at its resting alpha, since that value becomes alphaNormal;
         * for example, alpha 0.8 gives 0.6 when pressed. It replaces any touch listener already
         * set on the view.
         */
        fun install(view: View) {
            val redirect = installPatchRedirect
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, redirect, false, 61445).isSupported) {
                return
            } else {
                view.setOnTouchListener(FadeTouchListener(view.alpha, .75f * view.alpha, 150L, null))
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val redirect = patchRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(view, event), this, redirect, false, 61447)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Other actions, such as ACTION_MOVE, leave the alpha alone. Each new animation starts
            // from the current alpha, so a quick release reverses a fade midway.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate()
                        .alpha(alphaPressed)
                        .setDuration(durationMs)
                        .start()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    view.animate()
                        .alpha(alphaNormal)
                        .setDuration(durationMs)
                        .start()
                }
            }

            val delegate = this.delegate
            if (delegate != null) {
                return delegate.onTouch(view, event)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as clicks, still runs.
            return false
        }
    }
}
