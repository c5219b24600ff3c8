package com.ss.android.ugc.aweme.utils

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Checks on what a video carries. */
object AwemeChecker {

    /** Whether the video carries a goods item. */
    @JvmStatic
    fun hasPromotion(aweme: Aweme?): Boolean = aweme?.promotion != null
}
