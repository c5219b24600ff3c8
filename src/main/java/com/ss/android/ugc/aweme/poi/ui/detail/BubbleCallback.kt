package com.ss.android.ugc.aweme.poi.ui.detail

/** A bubble of the POI detail page that the page may ask to show. */
interface BubbleCallback {
    fun showBubble()
}
