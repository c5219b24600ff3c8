/*
 * Turns each (category, index) pair from an Rx stream into a TabChangedEvent on the owning
 * AbstractStickerView's tabEventSubject, so tab changes reach every subscriber of that subject.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

import io.reactivex.functions.Consumer

internal class CategoryPairConsumer(private val view: AbstractStickerView) :
    Consumer<Pair<EffectCategoryModel, Int>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Pair<EffectCategoryModel, Int>?) {
        // Robust patch hook: if a loaded patch reports the call as handled, the normal body is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187641
            ).isSupported
        ) {
            return
        }
        // A second hook on the view's own redirect field lets a patch to AbstractStickerView
        // intercept the same dispatch.
        if (PatchProxy.proxy(
                arrayOf(it),
                view,
                AbstractStickerView.changeQuickRedirect,
                false,
                187707
            ).isSupported
        ) {
            return
        }
        // The !! makes a null item throw instead of emitting; the second element is passed on as
        // the tab index.
        view.tabEventSubject.onNext(TabEvent.TabChangedEvent(it!!.first, it.second))
    }
}
