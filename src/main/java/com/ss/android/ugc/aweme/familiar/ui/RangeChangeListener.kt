package com.ss.android.ugc.aweme.familiar.ui

/** Told where an inline image was drawn: its x, its height, its line's top and its height over the text. */
interface RangeChangeListener {
    fun onRangeChanged(offset: Float, height: Int, start: Int, relativeHeight: Int)
}
