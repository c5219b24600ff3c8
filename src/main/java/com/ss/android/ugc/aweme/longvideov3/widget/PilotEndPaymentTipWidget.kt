package com.ss.android.ugc.aweme.longvideov3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The tip over a paid episode: the free ones end here and the series is to be bought. Its box is as
 * wide as its text; the close button keeps clear of the navigation bar.
 */
class PilotEndPaymentTipWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var tipLayout: LinearLayout? = null
    var tipText: TextView? = null
    var closeIcon: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.long_video_pilot_end_tip, this, true)
        tipLayout = findViewById(R.id.long_video_tip_layout)
        tipText = findViewById(R.id.long_video_tip_text)
        closeIcon = findViewById<View>(R.id.long_video_tip_close).also { it.setOnClickListener { visibility = View.GONE } }
        tipLayout?.viewTreeObserver?.addOnGlobalLayoutListener(WidthEqualizer(this))
        post(MarginUpdater(this))
    }
}
