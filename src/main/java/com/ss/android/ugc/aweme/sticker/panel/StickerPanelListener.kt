package com.ss.android.ugc.aweme.sticker.panel

/** The sticker panel's listener names. */
interface StickerPanelListener {
    /** Whether the panel is open. */
    enum class PanelState {
        ACTIVE,
        INACTIVE;

        fun isActive() = this == ACTIVE
    }
}
