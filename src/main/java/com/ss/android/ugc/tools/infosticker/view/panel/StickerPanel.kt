package com.ss.android.ugc.tools.infosticker.view.panel

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import io.reactivex.Observable

/**
 * The info-sticker panel as its host sees it: shown and hidden, and what the user does in it. A
 * sticker paired with true was downloaded and can be applied; with false its download failed.
 */
interface StickerPanel {
    fun show()

    fun hide()

    fun getShowHideObservable(): Observable<Boolean>

    fun getPageSelectedObservable(): Observable<String>

    fun getStickerSelectObservable(): Observable<Pair<Effect, Boolean>>

    fun getProviderStickerSelectObservable(): Observable<Pair<ProviderEffect, Boolean>>

    /** The provider (GIF) search shown or hidden, with the keyword searched. */
    fun getProviderListShowHideObservable(): Observable<Pair<Boolean, String?>>

    fun getEventObservable(): Observable<StickerViewEvent>

    fun getProviderPresenter(): ProviderPresenterApi<ProviderEffect>
}
