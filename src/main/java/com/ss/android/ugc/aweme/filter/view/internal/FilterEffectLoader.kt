/*
 * Declares fetching effects for one filter, or for a category in full or by page, reporting to the
 * given listener.
 */
package com.ss.android.ugc.aweme.filter.view.internal

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

interface FilterEffectLoader {
    /**
     * The listener may be omitted and then defaults to null.
     */
    fun fetchFilterEffect(filter: FilterItem, listener: u? = null)
    fun fetchCategoryEffects(category: EffectCategoryResponse, listener: p)
    fun fetchCategoryEffectsPage(category: EffectCategoryResponse, listener: u)
}
