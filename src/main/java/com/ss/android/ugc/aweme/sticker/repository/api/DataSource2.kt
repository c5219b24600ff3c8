package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import io.reactivex.Observable

/** The panel's category tabs, as they are now and as they change. */
interface DataSource2 {
    fun categories(): List<EffectCategoryModel>

    fun observeCategories(): Observable<List<EffectCategoryModel>>
}
