package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel

/** The panel info last loaded, or null before the first load. */
interface PanelCache {
    val panelInfo: PanelInfoModel?
}
