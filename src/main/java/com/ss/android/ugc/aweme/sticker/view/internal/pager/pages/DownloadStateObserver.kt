/*
 * Refreshes one sticker cell when an effect's download state changes: each emitted triple is
 * reduced to its effect, which is looked up in the fragment's CategoryStickerAdapter and redrawn
 * through the fragment's refreshItem.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.CategoryStickerAdapter
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.repository.api.CommonDataState
import kotlin.Triple

/**
 * refreshes the item of the effect whose download state changed.
 */
class DownloadStateObserver(private val fragment: StickerCategoryFragment) :
    Observer<Triple<Effect, CommonDataState, Int?>> {

    override fun onChanged(that: Triple<Effect, CommonDataState, Int?>?) {
        // If a Robust patch is installed for this method, PatchProxy runs it and the body below is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(that), this, changeQuickRedirect, false, 187909)
                .isSupported
        ) {
            return
        }
        that ?: return
        // Only the effect is used; the CommonDataState and the Int are ignored, so any state
        // change causes a refresh.
        val (effect) = that
        // Nothing is refreshed before the fragment has an adapter.
        val adapter = fragment.adapter as CategoryStickerAdapter? ?: return
        val index = adapter.indexOf(effect)
        // A negative index means the effect is not in this page's list, so the change is ignored.
        if (index >= 0) {
            fragment.refreshItem(adapter, index, effect)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
