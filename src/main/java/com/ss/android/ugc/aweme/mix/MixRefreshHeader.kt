/*
 * A centred loading text, padded 12 dp on each side, that the pull-to-refresh layout can use as
 * its header because it hands back itself as the view to draw.
 */
package com.ss.android.ugc.aweme.mix

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.ss.android.ugc.aweme.R

/** The header over a compilation's list while its earlier videos load. */
class MixRefreshHeader(context: Context) : TextView(context), RefreshHeader {
    init {
        gravity = Gravity.CENTER
        setText(R.string.mix_loading_earlier)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun getView(): View = this
}
