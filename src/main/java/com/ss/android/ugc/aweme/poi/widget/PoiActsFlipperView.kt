package com.ss.android.ugc.aweme.poi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.ss.android.ugc.aweme.poi.acts.PoiActs

/**
 * The running activities of a POI in one line of its page's header: one title at a time, the next
 * one coming in every few seconds while flipping is on (with two or more). Hidden with none.
 */
class PoiActsFlipperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    init {
        flipInterval = FLIP_INTERVAL_MS
    }

    fun bind(acts: PoiActs?) {
        removeAllViews()
        val titles = acts?.acts.orEmpty().mapNotNull { it.title }.filter { it.isNotEmpty() }
        for (title in titles) {
            val text = TextView(context)
            text.text = title
            text.setTextColor(0xFFFE2C55.toInt())
            text.textSize = 13f
            text.maxLines = 1
            addView(text)
        }
        visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    }

    fun startActsFlipping() {
        if (childCount > 1) startFlipping()
    }

    fun stopActsFlipping() {
        stopFlipping()
    }

    companion object {
        private const val FLIP_INTERVAL_MS = 3000
    }
}
