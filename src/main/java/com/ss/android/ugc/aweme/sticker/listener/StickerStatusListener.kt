/*
 * Callback contract for sticker events, split into effect-specific callbacks (apply success,
 * change, tip, loaded, select) and common ones (error, progress, complete, cancel, panel event).
 */
package com.ss.android.ugc.aweme.sticker.listener

import android.os.Bundle
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface StickerStatusListener {
    /**
     * For effect
     */
    fun onApplySuccess(effect: Effect, validTag: String, loadTag: String, index: Int)

    fun onEffectChanged(effect: Effect?, isSelected: Boolean, effectNameText: String, tag: String?, index: Int, needShowLoadingView: Boolean, rdata: Bundle?)

    fun onShowTip(tipText: String, hintIconPath: String?)

    fun onLoaded(effectId: String, loadingTag: Long)

    /**
     * The effect may be null here, so implementers must handle a missing effect.
     */
    fun onSelect(effect: Effect?, longPressed: Boolean, tag: String)

    /**
     * For common
     */
    fun onError(msg: String)

    fun onProgress(loadedSize: Long, progress: Int)

    fun onComplete()

    fun onCancel()

    fun onPanelEvent(eventId: String, param: String)
}
