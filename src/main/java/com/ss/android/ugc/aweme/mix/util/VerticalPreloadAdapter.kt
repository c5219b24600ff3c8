package com.ss.android.ugc.aweme.mix.util

/** An adapter that hands each row it binds to its preload target. */
interface VerticalPreloadAdapter {
    fun setTarget(target: VerticalPreloadTarget)
}
