package com.ss.android.ugc.aweme.account.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds a view's corners by clipping it to a rounded outline. */
object ViewRadiusHelper {
    /**
     * Clips view to a rectangle inset by insetX and insetY with corners of radius (the larger of
     * the two radii given).
     */
    @JvmStatic
    fun setRadius(view: View, insetX: Int, insetY: Int, radiusX: Float, radiusY: Float) =
        adjust(view, insetX, insetY, radiusX, radiusY)

    @JvmStatic
    fun adjust(view: View, insetX: Int, insetY: Int, radiusX: Float, radiusY: Float) {
        val radius = maxOf(radiusX, radiusY)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(insetX, insetY, v.width - insetX, v.height - insetY, radius)
            }
        }
        view.clipToOutline = true
        if (view.paddingLeft < insetX || view.paddingTop < insetY) {
            view.setPadding(maxOf(view.paddingLeft, insetX), maxOf(view.paddingTop, insetY),
                maxOf(view.paddingRight, insetX), maxOf(view.paddingBottom, insetY))
        }
    }
}
