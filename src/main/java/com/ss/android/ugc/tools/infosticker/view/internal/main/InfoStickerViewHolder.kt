/*
 * Binds an effect to a sticker cell by loading the first URL of its icon into the state view's
 * image; the click listener is handed to the base holder.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.view.View

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerViewHolder
import com.ss.android.ugc.tools.view.widget.StickerImageView

open class InfoStickerViewHolder(
        itemView: View,
        view: StickerImageView,
        clickListener: (Effect, Int, DownloadState) -> Unit
) : BaseInfoStickerViewHolder<Effect>(itemView, view, clickListener) {

    /**
     * Final, so subclasses cannot change how the icon is bound.
     */
    final override fun onBind(stickerData: Effect) {
        val effect = stickerData as Effect

        // If the icon, its URL list or its first entry is missing, no image load is started.
        effect.iconUrl?.urlList?.getOrNull(0)?.let {
            ImageLoader.load(stateView.imageView, it)
        }
    }

}
