package com.bytedance.android.livesdk.livecommerce.utils

import android.content.Context
import android.widget.Toast
import com.bytedance.router.SmartRouter

/** The live shop's helpers: open a link, show a short message, the style the live room draws its goods in. */
object CommerceUtils {
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) SmartRouter.buildRoute(context, url).open()
    }

    @JvmStatic
    fun showToast(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isStyleOne(): Boolean = LiveCartStyleExperiment.style() == LiveCartStyleExperiment.STYLE_ONE

    @JvmStatic
    fun isStyleTwo(): Boolean = LiveCartStyleExperiment.style() == LiveCartStyleExperiment.STYLE_TWO

    @JvmStatic
    fun isStyleThree(): Boolean = LiveCartStyleExperiment.style() == LiveCartStyleExperiment.STYLE_THREE

    @JvmStatic
    fun isExplainMode(): Boolean = LiveCartStyleExperiment.style() == LiveCartStyleExperiment.EXPLAIN

    /** dp in pixels of context's screen, rounded down. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (context.resources.displayMetrics.density * dp).toInt()
}
