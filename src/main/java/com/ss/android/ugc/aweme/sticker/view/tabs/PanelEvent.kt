package com.ss.android.ugc.aweme.sticker.view.tabs

/** The sticker panel's visibility steps, in the order they happen. */
enum class PanelEvent {
    PRE_SHOW,
    SHOWN,
    PRE_HIDE,
    HIDDEN
}
