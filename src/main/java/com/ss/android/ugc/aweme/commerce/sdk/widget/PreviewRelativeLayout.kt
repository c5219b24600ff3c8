/*
 * Makes a clickable RelativeLayout that reports a preview click when a touch ends with little or
 * no upward travel. Every event is still passed on to the normal dispatch. Each constructor calls
 * initView to make the layout clickable. dispatchTouchEvent records the press, tracks vertical
 * travel during moves and decides on the click at release.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class PreviewRelativeLayout : RelativeLayout {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        initView()
    }

    private var downX = 0f
    private var downY = 0f
    /**
     * Positive when the finger has moved up since the press. It is reset on each ACTION_DOWN, so a
     * tap with no move counts as zero and fires a click.
     */
    private var deltaY = 0f
    private var clickThreshold = 1f
    private var clickListener: OnPreviewClickListener? = null

    private fun initView() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70611).isSupported) {
            return
        }
        isClickable = true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val patchRedisRes = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 70609)
        if (patchRedisRes.isSupported) {
            return patchRedisRes.result as Boolean
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                deltaY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                deltaY = downY - event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // For example, a press at rawY 500 with a last move at 499.5 gives 0.5, which
                // fires a click. A move down to 502 gives -2, which does not fire. Upward travel
                // beyond clickThreshold does not fire either.
                if (deltaY in 0f..clickThreshold) {
                    clickListener?.onPreviewClick()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setOnPreviewClickListener(listener: OnPreviewClickListener) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 70613).isSupported) {
            return
        }
        clickListener = listener
    }

    interface OnPreviewClickListener {
        fun onPreviewClick()
    }
}
