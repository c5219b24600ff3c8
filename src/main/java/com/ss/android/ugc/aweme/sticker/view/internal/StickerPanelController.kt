/*
 * Contract for showing and hiding a sticker panel, reading its visibility, streaming its
 * PanelEvents, and handling destroy and reset.
 */
package com.ss.android.ugc.aweme.sticker.view.internal

import com.ss.android.ugc.aweme.sticker.view.tabs.PanelEvent

import io.reactivex.Observable

interface StickerPanelController {
    fun show()
    fun hide()
    val isPanelShowing: Boolean
    val eventObservable: Observable<PanelEvent>
    fun onPanelDestroy()
    fun onPanelReset()
}
