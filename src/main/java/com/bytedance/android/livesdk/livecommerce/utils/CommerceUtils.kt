package com.bytedance.android.livesdk.livecommerce.utils

import android.content.Context
import android.widget.Toast
import com.bytedance.router.SmartRouter

/** The live shop's helpers: open a link, show a short message. */
object CommerceUtils {
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) SmartRouter.buildRoute(context, url).open()
    }

    @JvmStatic
    fun showToast(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
