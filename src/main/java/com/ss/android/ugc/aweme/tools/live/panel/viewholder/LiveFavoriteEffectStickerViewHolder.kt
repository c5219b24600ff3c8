/*
 * Provides a sticker view holder for the favorite grid that differs from EffectStickerViewHolder
 * only in how it builds each item's StickerRequest. Every request is marked fromFavorite. When the
 * holder was constructed with isVideoUsedSticker true, each request also carries a Bundle that has
 * "is_video_used_sticker" set.
 */
package com.ss.android.ugc.aweme.tools.live.panel.viewholder

import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerViewHolder
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerRequest
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.StickerImageView

class LiveFavoriteEffectStickerViewHolder(
        itemView: View,
        stickerImageView: StickerImageView,
        stickerDataManager: StickerDataManager,
        tagHandler: EffectLoader,
        isVideoUsedSticker: Boolean,
        viewModel: StickerViewModel<Effect>
) : EffectStickerViewHolder(
        itemView, stickerImageView, stickerDataManager, tagHandler, viewModel
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built once per holder and reused for every request it creates; when isVideoUsedSticker is
     * false, requests get null extras rather than a false flag.
     */
    private val extras = if (isVideoUsedSticker) {
        Bundle().apply {
            putBoolean("is_video_used_sticker", true)
        }
    } else null

    override fun createStickerViewModel(effect: Effect, position: Int): StickerRequest<Effect> {
        val result = PatchProxy.proxy(arrayOf(effect, position), this, changeQuickRedirect, false, 194734)
        if (result.isSupported) {
            return result.result as StickerRequest<Effect>
        }
        // categoryIndex comes from EffectStickerViewHolder, so the request takes whatever index
        // the base holder holds at bind time.
        return StickerRequest(effect, position, categoryIndex, fromFavorite = true, extras = extras)
    }

}
