package com.ss.android.ugc.aweme.commercialize.utils

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The ad and goods cards' helpers: their timers (on the main thread) and a video's length. */
class CommercializeUtils private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    /** Runs runnable on the main thread after delay ms. */
    fun schedule(delay: Int, runnable: Runnable) {
        handler.postDelayed(runnable, delay.toLong())
    }

    /** The video's length in ms; 0 when unknown. */
    fun getVideoDuration(aweme: Aweme?): Long = aweme?.video?.duration?.toLong() ?: 0L

    companion object {
        private val INSTANCE = CommercializeUtils()

        @JvmStatic
        fun getInstance(): CommercializeUtils = INSTANCE
    }
}
