package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder

import android.view.View
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.StickerImageView

/**
 * The cell of a game sticker: shown and tapped like any sticker cell, its description tells that
 * it is a game.
 */
class EffectGameViewHolder(
    itemView: View,
    stickerImageView: StickerImageView,
    stickerDataManager: StickerDataManager,
    tagHandler: EffectLoader,
    viewModel: StickerViewModel<Effect>
) : EffectStickerViewHolder(itemView, stickerImageView, stickerDataManager, tagHandler, viewModel) {

    override fun bindData(t: Any, i: Int) {
        super.bindData(t, i)
        itemView.contentDescription = itemView.context.getString(
            com.ss.android.ugc.aweme.R.string.sticker_game_description, (t as Effect).name)
    }
}
