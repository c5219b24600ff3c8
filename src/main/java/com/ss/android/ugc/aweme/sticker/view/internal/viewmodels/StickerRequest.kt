package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import android.os.Bundle
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * A tap on a sticker of a list, as the list's view model handles it: which sticker, where it sits
 * (its position and its category tab), whether to apply it at once when it is already downloaded,
 * whether the tap comes from a tab switch, and whether the click goes through even when the
 * sticker is already selected. The callbacks hear when it is applied and when its download starts.
 */
data class StickerRequest<T> @JvmOverloads constructor(
    val effect: T,
    val position: Int,
    val categoryIndex: Int,
    val applyIfAvailable: Boolean = true,
    val isTabSwitch: Boolean = false,
    val isForceClick: Boolean = false,
    val extras: Map<String, Any?>? = null,
    val callback: Any? = null,
    val onApply: (() -> Unit)? = null,
    val onDownloadStart: (() -> Unit)? = null,
    val fromFavorite: Boolean = false
) {
    /** A request whose extras come as a Bundle (the live favourites' cells mark a sticker used in one's videos so). */
    constructor(effect: T, position: Int, categoryIndex: Int, fromFavorite: Boolean, extras: Bundle?) : this(
        effect, position, categoryIndex,
        extras = extras?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } },
        fromFavorite = fromFavorite
    )

    /** The sticker's effect id, when the request is for an Effect. */
    val effectId: String?
        get() = (effect as? Effect)?.effectId
}
