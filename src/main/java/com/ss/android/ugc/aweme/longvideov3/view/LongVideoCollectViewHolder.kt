package com.ss.android.ugc.aweme.longvideov3.view

import android.widget.TextView
import com.ss.android.ugc.aweme.R

/** The series' collect button: a tap collects the series, another takes it back. */
class LongVideoCollectViewHolder(val view: TextView) {
    var collected = false
        private set

    init {
        view.setOnClickListener { RequestCollectReference(this).invoke() }
        show()
    }

    fun requestCollect() {
        collected = !collected
        show()
    }

    private fun show() {
        view.setText(if (collected) R.string.long_video_collected else R.string.long_video_collect)
    }
}
