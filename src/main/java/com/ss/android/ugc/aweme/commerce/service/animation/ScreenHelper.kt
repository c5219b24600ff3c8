package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.res.Resources

/** Screen size of the device, for pop-ups sized against the screen. */
object ScreenHelper {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
