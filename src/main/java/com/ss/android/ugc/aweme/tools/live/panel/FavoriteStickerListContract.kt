package com.ss.android.ugc.aweme.tools.live.panel

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.aweme.tools.live.sticker.model.LiveFavoriteCategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The live panel's favourites list: a sticker list that also gives the whole favourites model it shows. */
interface FavoriteStickerListContract : StickerViewModel<Effect> {
    /** The favourites category loaded last: the favourites, then the stickers used in one's videos. */
    val selectedFilter: LiveData<LiveFavoriteCategoryEffectModel>
}
