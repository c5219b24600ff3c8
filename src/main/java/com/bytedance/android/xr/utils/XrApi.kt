package com.bytedance.android.xr.utils

import com.bytedance.android.xferrari.event.listener.XQEventListener

/** The XR SDK's host API: its events go to the host's event listener (looked up once). */
object XrApiHolder {
    @JvmStatic
    fun getApi(): XQEventListener = getXrApplog2()
}
