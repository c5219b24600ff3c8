package com.ss.android.ugc.tools.view.widget

import android.content.Context
import android.widget.Toast

/** The creation tools' toasts: a platform Toast of a string resource. */
class ToastHelper {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun makeText(context: Context, resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
            Toast.makeText(context, resId, duration)
    }
}
