package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.R

/**
 * The footprint sheet's title: "浏览足迹", then which of the goods is in the middle, "2/5", in the
 * number size, once there is more than one.
 */
class HeadTextView(context: Context) : AppCompatTextView(context) {
    private var numTextSize = 0
    private var total = 0
    private var currentIndex = 0

    init {
        refresh()
    }

    fun setNumTextSize(size: Int) {
        numTextSize = size
    }

    fun setTotal(total: Int) {
        this.total = total
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /** Shows index as the one in the middle. */
    fun setIndex(index: Int) {
        setCurrentIndex(index)
        refresh()
    }

    fun refresh() {
        val text = SpannableStringBuilder(context.getString(R.string.commerce_footprint_title))
        if (total > 1) {
            val start = text.length
            text.append(" $currentIndex/$total")
            if (numTextSize > 0) {
                text.setSpan(AbsoluteSizeSpan(numTextSize), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        setText(text)
    }
}
