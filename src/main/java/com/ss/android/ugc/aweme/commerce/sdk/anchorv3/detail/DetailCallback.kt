package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

/** Told by the detail page while the user drags its sheet between collapsed and expanded. */
interface DetailCallback {

    /** The drag begins. */
    fun onDragStart()

    /** The sheet moved; ratio runs from 0 (collapsed) to 1 (expanded). */
    fun onDrag(ratio: Float)
}
