package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.res.Resources

/** Screen size of the device, for pop-ups sized against the screen. */
object ScreenHelper {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Height of the goods pages' bottom panels (the SKU panel): three quarters of the screen. */
    @JvmStatic
    fun getPanelHeight(): Int = getScreenHeight() * 3 / 4
}
