/*
 * Same flow as CategoryPairConsumer, but each (category, index) pair is emitted on the view's
 * tabEventSubject as a TabClickEvent rather than a TabChangedEvent.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

import io.reactivex.functions.Consumer

internal class CategoryPairConsumer2(private val view: AbstractStickerView) :
    Consumer<Pair<EffectCategoryModel, Int>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Pair<EffectCategoryModel, Int>?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187642
            ).isSupported
        ) {
            return
        }
        // The view-level hook comes after this consumer's own hook, so either patch can stop the
        // event.
        if (PatchProxy.proxy(
                arrayOf(it),
                view,
                AbstractStickerView.changeQuickRedirect,
                false,
                187683
            ).isSupported
        ) {
            return
        }
        // A null pair throws through !!; the Int is forwarded unchanged as the event's index.
        view.tabEventSubject.onNext(TabEvent.TabClickEvent(it!!.first, it.second))
    }
}
