package com.ss.android.ugc.aweme.sticker.view.tabs

import android.view.ViewGroup
import com.ss.android.ugc.aweme.sticker.view.internal.ClearStickerView
import com.ss.android.ugc.tools.view.style.StyleTabLayout

/** Finds the panel's tab strip and its "no sticker" button in the panel's content. */
interface TabLayoutProvider {
    fun createTabLayout(content: ViewGroup): StyleTabLayout

    fun createClearStickerView(content: ViewGroup): ClearStickerView
}
