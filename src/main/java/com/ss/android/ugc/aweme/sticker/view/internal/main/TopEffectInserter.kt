/*
 * EffectListCallback that puts one fixed effect at the head of each list it receives, changing the
 * caller's list in place instead of returning a new one.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.repository.api.EffectListCallback
import com.ss.android.ugc.effectmanager.effect.model.Effect

internal class TopEffectInserter(private val effect: Effect) : EffectListCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onEffectsLoaded(list: MutableList<Effect>) {
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                187651
            ).isSupported
        ) {
            return
        }
        // Index 0 shifts the items to the right: [a, b] becomes [effect, a, b]. The effect is
        // added even if the list already holds it, so it can then appear twice.
        list.add(0, effect)
    }
}
