/*
 * Wraps a category-page listener: a success passes straight through, while a failure retries the
 * same page once with cacheEnabled set to false.
 */
package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.f
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

internal class CategoryPageListener(private val fetcher: EffectFetcher,private val listener: f,private val panel: String,private val tag: String?,private val cursor: Int,private val count: Int,private val page: Int,private val extra: String?) : f {
    override fun onSuccess(categoryPageModel: CategoryPageModel?) {
        listener.onSuccess(categoryPageModel)
    }

    override fun a(e: d?) {
        // The retry gets the wrapped listener, not this one, so a second failure reaches the
        // caller instead of looping.
        fetcher.fetchCategoryPage(panel, tag, cursor, count, page, extra, false, listener)
    }

}
