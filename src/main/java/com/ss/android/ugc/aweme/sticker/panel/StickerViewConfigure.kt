package com.ss.android.ugc.aweme.sticker.panel

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * How the sticker panel is laid out: the pages' height in dp (0 keeps the layout's), how long it
 * takes to slide in and out, and hooks on its pager and tab strip once they are made.
 */
class StickerViewConfigure @JvmOverloads constructor(
    var viewPagerHeight: Float = 0f,
    var showDuration: Long = 250L,
    var layoutConfigure: LayoutConfigure = LayoutConfigure()
) {
    class LayoutConfigure @JvmOverloads constructor(
        var onViewPagerCreated: ((ViewPager) -> Unit)? = null,
        var onTabLayoutCreated: ((View) -> Unit)? = null
    )
}
