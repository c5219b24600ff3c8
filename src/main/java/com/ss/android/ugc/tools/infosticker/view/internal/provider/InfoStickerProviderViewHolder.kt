/*
 * Binds a provider effect to a sticker cell by loading the effect's sticker URL into the cell's
 * image view, scaled to fit and centered.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.provider

import android.graphics.Bitmap
import android.view.View
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.image.ImageLoaderUtils
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerViewHolder
import com.ss.android.ugc.tools.view.widget.StickerImageView

internal open class InfoStickerProviderViewHolder(itemView: View, view: StickerImageView, clickListener: (ProviderEffect, Int, View?) -> Unit) : BaseInfoStickerViewHolder<ProviderEffect>(itemView, view, clickListener) {

    /**
     * final keeps subclasses of this open holder from changing how the image is bound.
     */
    final override fun onBind(stickerData: ProviderEffect) {
        // When the sticker, its URL or the URL text is missing or empty, nothing is set on the
        // image view.
        stickerData.sticker?.url?.takeIf { it.isNotEmpty() }?.let { url ->
            with(stateView.getImageView().hierarchy as GenericDraweeHierarchy) {
                actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            }
            ImageLoaderUtils.setImageUri(stateView.getImageView(), url, Bitmap.Config.ARGB_8888)
        }
    }
}
