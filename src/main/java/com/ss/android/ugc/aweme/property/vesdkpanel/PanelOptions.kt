package com.ss.android.ugc.aweme.property.vesdkpanel

/** How a panel entry is edited. */
object PanelOptions {
    enum class PanelItemType {
        /** A true/false switch. */
        CheckBox,
        /** Typed text (numbers included). */
        Input
    }
}
