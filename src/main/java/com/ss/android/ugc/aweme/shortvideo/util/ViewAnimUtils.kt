package com.ss.android.ugc.aweme.shortvideo.util

import android.view.View

/** Small view animations. */
object ViewAnimUtils {

    /** Fades view from alpha from to alpha to over duration ms. */
    @JvmStatic
    fun animateAlpha(view: View, from: Float, to: Float, duration: Long) {
        view.alpha = from
        view.animate().alpha(to).setDuration(duration).start()
    }
}
