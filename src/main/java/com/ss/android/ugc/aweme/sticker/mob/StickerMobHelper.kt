package com.ss.android.ugc.aweme.sticker.mob

import android.os.Bundle
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.sticker.listener.StickerStatusListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The sticker panel's events for the app log: what is shown, picked and searched, and how long the
 * panel stays open. As a StickerStatusListener it logs the stickers shown; the other callbacks log
 * nothing.
 */
open class StickerMobHelper(private val enterFrom: String) : StickerStatusListener {

    /** A sticker was shown to the user (index counts from 1). */
    override fun onApplySuccess(effect: Effect, validTag: String, loadTag: String, index: Int) {
        EventLogger.onEventV3("prop_show", mapOf("enter_from" to enterFrom, "prop_id" to effect.effectId, "order" to index))
    }

    /** The sticker picked (its id, or "none" when the sticker was taken off). */
    open fun logSelectedSticker(effectId: String) {
        EventLogger.onEventV3("prop_click", mapOf("enter_from" to enterFrom, "prop_id" to effectId))
    }

    /** How long the panel was open, in ms; closeType tells how it closed. */
    open fun logPanelDuration(durationMs: Long, closeType: Int) {
        EventLogger.onEventV3("prop_panel_duration", mapOf("enter_from" to enterFrom, "duration" to durationMs, "close_type" to closeType))
    }

    open fun onSearchIconClick() {
        EventLogger.onEventV3("click_prop_search", mapOf("enter_from" to enterFrom))
    }

    override fun onEffectChanged(effect: Effect?, isSelected: Boolean, effectNameText: String, tag: String?, index: Int, needShowLoadingView: Boolean, rdata: Bundle?) {}

    override fun onShowTip(tipText: String, hintIconPath: String?) {}

    override fun onLoaded(effectId: String, loadingTag: Long) {}

    override fun onSelect(effect: Effect?, longPressed: Boolean, tag: String) {}

    override fun onError(msg: String) {}

    override fun onProgress(loadedSize: Long, progress: Int) {}

    override fun onComplete() {}

    override fun onCancel() {}

    override fun onPanelEvent(eventId: String, param: String) {}
}
