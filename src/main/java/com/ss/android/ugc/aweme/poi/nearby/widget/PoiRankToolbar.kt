package com.ss.android.ugc.aweme.poi.nearby.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The leaderboard's toolbar over its header: back, the title (the district filter on the city
 * list) with its arrow, and the switch to the video leaderboard. Its white background is as opaque
 * as the header is collapsed.
 */
class PoiRankToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var collapsed = false

    init {
        background = ColorDrawable(Color.WHITE).also { it.alpha = 0 }
    }

    /** Whether the header under the toolbar is collapsed; the divider shows only then. */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        findViewById<View>(R.id.poi_rank_toolbar_divider)?.visibility = if (collapsed) View.VISIBLE else View.GONE
    }

    fun isCollapsed(): Boolean = collapsed

    /** Colours the icons and the title. */
    fun setChildrenTint(color: Int) {
        findViewById<ImageView>(R.id.poi_rank_back)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.poi_rank_filter_arrow)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(R.id.poi_rank_video_board)?.setTextColor(color)
        findViewById<TextView>(R.id.igz)?.setTextColor(color)
    }

    /** Points the filter arrow up while the district popup is open. */
    fun setArrowExpanded(expanded: Boolean) {
        findViewById<ImageView>(R.id.poi_rank_filter_arrow)?.rotation = if (expanded) 180f else 0f
    }
}
