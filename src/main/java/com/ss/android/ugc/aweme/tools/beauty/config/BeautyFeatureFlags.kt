package com.ss.android.ugc.aweme.tools.beauty.config

import android.app.Application

/** A host's switches for its composer beauty panel: the app it runs in, and whether the panel's choices reach the camera. */
object BeautyFeatureFlags {
    var application: Application? = null
        private set

    /** While off, the panel's changes are not handed to the camera. On unless the host turns it off. */
    @Volatile
    var isEnabled: Boolean = true
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
