package com.ss.android.ugc.aweme.sticker.presenter

import androidx.lifecycle.MutableLiveData

/** The sticker panel's state as its lists read it: the place of the sticker chosen in the panel's list. */
class StickerPanelStateHolder {
    /** selectedIndex is -1 while no sticker of the panel's list is chosen. */
    data class PanelState(val selectedIndex: Int)

    val panelState = MutableLiveData<PanelState>()
}
