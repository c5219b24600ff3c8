package com.ss.android.ugc.aweme.shortvideo.mention

/** A text view that tells how wide (px) a mention may be drawn in it. */
interface HookAtMaxWidthProvider {
    fun getHookAtMaxWidth(): Int
}
