package com.ss.android.ugc.aweme.lab.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.DraweeView

/** Image helpers of the lab pages. */
object ImageUtil {
    /** Cancels the image requests of the window's image views (they load again when shown anew). */
    @JvmStatic
    fun stopVisibleImageRequest(activity: Activity) {
        stop(activity.window?.decorView ?: return)
    }

    private fun stop(view: View) {
        if (view is DraweeView<*>) {
            view.controller?.onDetach()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                stop(view.getChildAt(i))
            }
        }
    }
}
