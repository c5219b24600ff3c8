package com.ss.android.ugc.aweme.filter.repository.api

import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

/** Helpers for filter lists that come without categories. */
object UnPackFilterHelper {
    /** The one category under which an uncategorised filter list is shown. */
    @JvmStatic
    fun getDefaultCategory(): EffectCategoryResponse =
        EffectCategoryResponse().apply {
            id = "default"
            name = "default"
            key = "default"
        }
}
