/*
 * Adapts an EffectFetcher to the EffectLoader interface, for both single effects and effect
 * categories. Each kind has two paths. With a DownloadListener2 it calls fetchEffectsByIds with
 * the id, tags and tag update time. With a TagUpdateCheckListener it calls fetchEffectsByTag with
 * only the id and update time. A null effect or category makes the method return without fetching,
 * so the listener is never called in that case.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.listener.TagUpdateCheckListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

class EffectPlatformFetcher(private val effectPlatformPrimitive: EffectFetcher) :
    EffectLoader {

    override fun fetchEffect(effect: Effect?, listener: DownloadListener2) {
        // A patch redirect that claims the call replaces the whole fetch.
        if (PatchProxy.proxy(arrayOf<Any?>(effect, listener), this, changeQuickRedirect, false, 187744)
                .isSupported
        ) {
            return
        }
        if (effect != null) {
            // Effects pass tagsUpdatedAt here, while fetchCategory passes the category's
            // tagsUpdateTime.
            effectPlatformPrimitive.fetchEffectsByIds(effect.id, effect.tags, effect.tagsUpdatedAt, listener)
        }
    }

    override fun fetchEffectWithCallback(effect: Effect?, listener: TagUpdateCheckListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect, listener), this, changeQuickRedirect, false, 187747)
                .isSupported
        ) {
            return
        }
        effect?.let {
            // The tag-check path sends no tags, only the id and the last update time.
            effectPlatformPrimitive.fetchEffectsByTag(it.id, it.tagsUpdatedAt, listener)
        }

    }

    override fun fetchCategory(model: EffectCategoryModel?, listener: DownloadListener2) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, listener), this, changeQuickRedirect, false, 187745)
                .isSupported
        ) {
            return
        }
        model?.let { effectPlatformPrimitive.fetchEffectsByIds(it.id, it.tags, it.tagsUpdateTime, listener) }
    }

    override fun fetchCategoryWithCallback(
        model: EffectCategoryModel?,
        listener: TagUpdateCheckListener
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, listener), this, changeQuickRedirect, false, 187746)
                .isSupported
        ) {
            return
        }
        model?.let {
            effectPlatformPrimitive.fetchEffectsByTag(it.id, it.tagsUpdateTime, listener)
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
