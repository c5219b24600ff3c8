package com.ss.android.ugc.aweme.commerce.sdk.preview.anim

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

/** Flies a snapshot of the chosen goods from where it was (a screen rect) into the cart (another). */
object CartAnimationHelper {
    @JvmStatic
    fun startCartAnimation(activity: Activity, view: View, from: Rect, to: Rect, cartViews: List<View>) {
        PriceFormatter.startCartAnimation(activity, view, Point(from.centerX(), from.centerY()),
            Point(to.centerX(), to.centerY()), cartViews)
    }
}
