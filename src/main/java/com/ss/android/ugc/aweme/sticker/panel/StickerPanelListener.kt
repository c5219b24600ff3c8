package com.ss.android.ugc.aweme.sticker.panel

/** The sticker panel's listener names: told as the panel enters and leaves its states. */
interface StickerPanelListener {
    /** Whether the panel is open; AFTER_ANIMATE once its show animation is done. */
    enum class PanelState {
        ACTIVE,
        INACTIVE,
        AFTER_ANIMATE;

        fun isActive() = this == ACTIVE
    }

    fun onEnterState(state: PanelState) {}

    fun onExitState(state: PanelState) {}
}
