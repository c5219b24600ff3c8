package com.ss.android.ugc.tools.infosticker.view.panel

/**
 * What a [StickerViewEvent] reports: stickers that became visible, a sticker tapped, a category tab tapped.
 */
enum class PanelEventType {
    DATA_VISIBLE,
    STICKER_CLICK,
    CATEGORY_CLICK
}
