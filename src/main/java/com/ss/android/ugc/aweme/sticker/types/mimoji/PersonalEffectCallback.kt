/*
 * Drives a personal effect refresh for the sticker and reports its end to the action callback. A
 * successful fetch selects index 0 for editing and starts another fetch with this same object as
 * listener, so later results come back here. A failed fetch, a task error or a fetched list each
 * end the flow the same way: onDone is called, then isRefreshing is cleared.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.aweme.sticker.action.StickerActionHandler.StickerActionCallback
import com.ss.android.ugc.aweme.sticker.types.mimoji.personalEffect.PersonalEffectListener
import com.ss.android.ugc.effectmanager.common.task.EffectTaskError
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel

class PersonalEffectCallback internal constructor(private val stickerWrappers: List<StickerWrapper>, private val sticker: MimojiSticker, private val effect: Effect, private val callback: StickerActionCallback) : PersonalEffectListener {

    override fun onFetchSuccess(id: String, oldEffect: Effect, model: ResourceListModel) {
        if (PatchProxy.proxy(arrayOf(id, oldEffect, model), this, changeQuickRedirect, false, 187296).isSupported) {
            return
        }

        sticker.editIndex = 0 // replace the first sticker
        // Uses the effectId of the effect given at construction, not the id passed in. It is
        // passed together with the old effect, the wrapper list and the newly set editIndex of 0.
        sticker.personalEffectFetcher.fetch(effect.effectId, oldEffect, stickerWrappers, sticker.editIndex, model, this)
    }

    override fun onError(e: EffectTaskError) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 187299).isSupported) {
            return
        }

        // Signals the callback before clearing isRefreshing. onFetchFailed and onListFetched
        // repeat these two steps in the same order.
        callback.onDone()
        sticker.isRefreshing = false
    }

    override fun onFetchFailed(id: String, list: List<StickerWrapper>?, stickerWrapper: StickerWrapper?, e: Exception?) {
        if (PatchProxy.proxy(arrayOf(id, list, stickerWrapper, e), this, changeQuickRedirect, false, 187298).isSupported) {
            return
        }

        callback.onDone()
        sticker.isRefreshing = false
    }

    override fun onListFetched(list: List<StickerWrapper>, model: ResourceListModel) {
        if (PatchProxy.proxy(arrayOf(list, model), this, changeQuickRedirect, false, 187297).isSupported) {
            return
        }

        callback.onDone()
        sticker.isRefreshing = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
