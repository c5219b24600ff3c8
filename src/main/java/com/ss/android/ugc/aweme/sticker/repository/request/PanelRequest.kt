package com.ss.android.ugc.aweme.sticker.repository.request

/** A load of every effect of a panel (its channel), answered under the panel's name. */
data class PanelRequest(val panel: String)
