package com.ss.android.ugc.aweme.filter.view.internal

/** The intensity slider of the filter panel. */
interface SeekBarView {
    fun setVisible(visible: Boolean)
    fun setProgress(progress: Int)
}
