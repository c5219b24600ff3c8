package com.bytedance.android.xferrari.toast

import android.content.Context

/** The host app's toasts, for the video-call SDK. */
interface IXQToastApi {
    fun showToast(context: Context, text: String)
}

/** The toast API under the name the XR holder looks it up by. */
typealias ItemHost = IXQToastApi
