package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The detail page's list: a layout pass that fails on stale positions ends the pass instead of the app. */
class FixedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: IndexOutOfBoundsException) {
            // the next layout pass lays the list out again
        }
    }
}
