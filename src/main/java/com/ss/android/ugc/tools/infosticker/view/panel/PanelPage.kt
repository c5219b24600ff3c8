package com.ss.android.ugc.tools.infosticker.view.panel

/**
 * The page of the info-sticker panel an event comes from: the sticker list, the emoji list, the provider (search) list.
 */
enum class PanelPage {
    MAIN,
    EMOJI,
    PROVIDER
}
