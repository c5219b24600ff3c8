package com.ss.android.ugc.aweme.longvideov3.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import java.util.Locale

/** The player's progress bar with the time played beside it, in a label as wide as the longest time. */
class VideoPlaySeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val seekBar = SeekBar(context)
    var timeLabel: TextView? = TextView(context)
    private var duration = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(timeLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A new video of the given length (seconds): back to its start. */
    fun setDuration(seconds: Int) {
        duration = seconds
        seekBar.max = seconds
        setProgress(0)
        timeLabel?.let { post(TimeLabelUpdater(it, this, seconds)) }
    }

    fun setProgress(seconds: Int) {
        seekBar.progress = seconds
        timeLabel?.text = format(seconds)
    }

    private fun format(seconds: Int): String =
        if (duration < 3600) String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
