package com.ss.android.ugc.tools.infosticker.provider.callback

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.infosticker.model.ProviderStickerInfo
import io.reactivex.Observable

/** Tells, for a list of provider stickers, where each one's file stands. */
interface StickerStateSource {
    fun fetch(req: List<ProviderEffect>): Observable<List<ProviderStickerInfo>>
}
