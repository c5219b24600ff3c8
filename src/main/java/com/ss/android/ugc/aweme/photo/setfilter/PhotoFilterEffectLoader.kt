package com.ss.android.ugc.aweme.photo.setfilter

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.j
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * Fetches the effects of the set-filter page's filters from the effect platform's [panel]: a
 * selected filter's package (found by its resource id) is downloaded unless it is on the device.
 */
class PhotoFilterEffectLoader(
    private val fetcher: () -> EffectFetcher?,
    private val panel: String
) : FilterEffectLoader {

    override fun fetchFilterEffect(filter: FilterItem, listener: u?) {
        val platform = fetcher() ?: return
        val id = filter.resId?.takeIf { it.isNotEmpty() } ?: return
        platform.fetchEffectsByIds(panel, listOf(id), "", object : p {
            override fun onSuccess(effects: List<Effect>) {
                effects.filterNot { platform.isEffectDownloaded(it) }.forEach { platform.fetchEffectDetail(it, reportingTo(listener)) }
            }

            override fun a(e: d) {
                listener?.a(e)
            }
        })
    }

    override fun fetchCategoryEffects(category: EffectCategoryResponse, listener: p) {
        fetcher()?.fetchEffectsByIds(panel, category.totalEffects.mapNotNull { it.id }, "", listener)
    }

    override fun fetchCategoryEffectsPage(category: EffectCategoryResponse, listener: u) {
        fetcher()?.fetchEffectsByTag(panel, category.key ?: "", listener)
    }

    private companion object {
        val NO_PROGRESS = object : j {
            override fun a(effect: Effect?) {}

            override fun a(effect: Effect?, progress: Int, size: Long) {}

            override fun a(effect: Effect?, e: d?) {}

            override fun onSuccess(effect: Any?) {}
        }

        fun reportingTo(listener: u?): j = if (listener == null) NO_PROGRESS else object : j {
            override fun a(effect: Effect?) {}

            override fun a(effect: Effect?, progress: Int, size: Long) {}

            override fun a(effect: Effect?, e: d?) {
                if (e != null) listener.a(e)
            }

            override fun onSuccess(effect: Any?) {}
        }
    }
}
