/*
 * Adds a search call to the effect list view model, plus the current keyword and the index of the
 * selected result.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface SearchStickerListContract :
    StickerViewModel<Effect> {
    val selectedFilter: Int
    fun search(request: EffectListRequest)
    val keyword: String
}
