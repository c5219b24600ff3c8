package com.bytedance.android.livesdk.livecommerce.view.guide

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * A guide bubble for an [ECFunctionGuideView]: a text of a given width hanging below a point,
 * centred on it as far as the left edge allows.
 */
class GuidePopupBuilder(context: Context) : ECFunctionGuideView.GuideLayer {
    private val textView = TextView(context)
    private var params: FrameLayout.LayoutParams? = null

    /**
     * Places the bubble below (centerX, bottom), aimWidth wide, and lets fill set its text. Until
     * this is called the layer has no params and is not added.
     */
    fun show(context: Context, centerX: Int, bottom: Int, aimWidth: Int, fill: (TextView) -> Unit) {
        val padding = (context.resources.displayMetrics.density * 8).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.gravity = Gravity.START
        textView.setBackgroundResource(R.drawable.ec_live_guide_bubble)
        fill(textView)
        params = FrameLayout.LayoutParams(aimWidth, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = maxOf(0, centerX - aimWidth / 2)
            topMargin = bottom
        }
    }

    override fun getLayerParams(): FrameLayout.LayoutParams? = params

    override fun getView(): View = textView
}
