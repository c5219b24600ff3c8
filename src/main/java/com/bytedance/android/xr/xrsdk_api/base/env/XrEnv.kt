package com.bytedance.android.xr.xrsdk_api.base.env

import com.bytedance.android.xr.xrsdk_api.business.XrScenario

/** Hears the host app's splash ad end. */
interface XrCallback {
    fun onSplashAdEnd()
}

/** What the XR SDK asks of the host app: the scene of a call, the splash ad and the effect resources. */
interface CoverMoreClickListener {
    fun addCallback(callback: XrCallback)
    fun removeCallback(callback: XrCallback)
    fun getCallScene(): XrScenario.XrScenarioType
    /** The effect engine's resource finder (blocks until it is ready). */
    fun getResourceFinder(): Any?
    fun isSplashAdShowing(): Boolean
}
