/*
 * Declares one contract that turns a CategoryRequest into an Observable stream of
 * CategoryEffectModel results.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import io.reactivex.Observable

interface CategoryEffectFetcher {
  fun requestCategoryEffects(request: CategoryRequest): Observable<CategoryEffectModel>
}
