package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.content.Context

/** The system service of that name (clipboard …) of a context, or null without one. */
object SystemServiceHelper {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = context?.getSystemService(name)
}
