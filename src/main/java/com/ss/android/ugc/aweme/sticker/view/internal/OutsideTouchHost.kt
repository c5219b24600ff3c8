package com.ss.android.ugc.aweme.sticker.view.internal

/** The area around the panel: a touch there runs the callback (the panel closes). */
interface OutsideTouchHost {
    fun bindOutsideTouch(onOutsideTouch: () -> Unit)
}
