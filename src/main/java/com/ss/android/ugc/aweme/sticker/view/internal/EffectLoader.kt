/*
 * Contract for fetching one effect or a whole effect category, each reported through either a
 * DownloadListener2 or an EffectFetchCallback; the effect and category arguments are nullable, so
 * each implementation decides what a null request does.
 */
package com.ss.android.ugc.aweme.sticker.view.internal

import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchCallback
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

interface EffectLoader {
    fun fetchEffect(effect: Effect?, listener: DownloadListener2)
    fun fetchEffectWithCallback(effect: Effect?, callback: EffectFetchCallback)
    fun fetchCategory(category: EffectCategoryModel?, listener: DownloadListener2)
    fun fetchCategoryWithCallback(category: EffectCategoryModel?, callback: EffectFetchCallback)
}
