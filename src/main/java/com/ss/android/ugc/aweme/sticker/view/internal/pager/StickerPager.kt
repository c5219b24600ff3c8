/*
 * Pager contract that adds ViewPager page-change listener registration to the tab page callbacks.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager

import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.sticker.view.tabs.TabPageListener

interface StickerPager : TabPageListener {
    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener)
}
