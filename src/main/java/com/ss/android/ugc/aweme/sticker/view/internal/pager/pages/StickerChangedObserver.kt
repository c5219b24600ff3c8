/*
 * Redraws the cells affected by a sticker selection change. It searches the fragment's
 * CategoryStickerAdapter for the previously selected and the newly selected effect, and refreshes
 * each one it finds through the fragment's refreshItem.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.presenter.StickerEffectPair
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.CategoryStickerAdapter

/**
 * 贴纸选中态变化观察者
 */
class StickerChangedObserver(private val fragment: StickerCategoryFragment) :
    Observer<StickerEffectPair?> {

    override fun onChanged(pair: StickerEffectPair?) {
        // If a Robust patch is installed for this method, PatchProxy runs it instead of the body.
        if (PatchProxy.proxy(
                arrayOf<Any?>(pair),
                this,
                changeQuickRedirect,
                false,
                187906
            ).isSupported
        ) {
            return
        }
        if (pair == null) {
            return
        }
        val adapter = fragment.adapter as CategoryStickerAdapter? ?: return
        val (previous, current) = pair
        // Both indices are looked up before either refresh. A negative index means that effect is
        // not on this page, and it is skipped.
        val oldIndex = adapter.indexOf(previous)
        val newIndex = adapter.indexOf(current)
        // 刷新选择态
        if (oldIndex >= 0) {
            fragment.refreshItem(adapter, oldIndex, previous)
        }
        if (newIndex >= 0) {
            fragment.refreshItem(adapter, newIndex, current)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
