package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.res.Resources

/**
 * Screen width and a few flags that the shopping pages share across screens: whether the
 * collected-goods list must reload, and the state of the Taobao SDK start.
 */
object ScreenUtils2 {

    /** Set when a goods or seed item is collected or uncollected on some page. */
    @JvmStatic
    var collectStateChanged: Boolean = false

    /**
     * Whether the collected-goods list must reload on its next resume: the same flag as
     * collectStateChanged, which the list clears once it has reloaded.
     */
    @JvmStatic
    var needsRefresh: Boolean
        get() = collectStateChanged
        set(value) {
            collectStateChanged = value
        }

    /** State of the one Taobao SDK start that may run at a time. */
    @JvmStatic
    val alibcLoading: LoadingState = LoadingState()

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Whether a start is running, and how the last one ended (null before any ended). */
    class LoadingState {
        @Volatile
        var isLoading: Boolean = false

        @Volatile
        var lastResult: Boolean? = null
            private set

        /** Records how a start ended and that none is running any more. */
        fun setResult(success: Boolean) {
            lastResult = success
            isLoading = false
        }
    }
}
