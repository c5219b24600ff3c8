package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState
import io.reactivex.Observable

/** Tells, for a list of stickers, where each one's package stands on this device. */
interface StickerStateFetcher {
    fun a(req: List<Effect>): Observable<List<InfoStickerState>>
}
