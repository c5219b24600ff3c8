package com.ss.android.ugc.aweme.filter.view.internal.main

import android.view.View
import android.widget.SeekBar
import com.ss.android.ugc.aweme.filter.view.internal.SeekBarView

/** The filter intensity slider over a SeekBar. */
class FilterIntensityController(val seekBar: SeekBar) : SeekBarView {
    override fun setVisible(visible: Boolean) {
        seekBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    /** A disabled slider is dimmed and takes no touches. */
    fun setEnabled(enabled: Boolean) {
        seekBar.isEnabled = enabled
        seekBar.alpha = if (enabled) 1f else 0.34f
    }
}
