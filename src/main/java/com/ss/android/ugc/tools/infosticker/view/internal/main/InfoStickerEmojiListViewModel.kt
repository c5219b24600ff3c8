/*
 * Loads emoji effects for the list view model. fetchItems creates a data source, and
 * fetchMoreItems reuses that same source, so fetchItems must run first.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import androidx.lifecycle.LifecycleOwner

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerListViewModel

import io.reactivex.Single

class InfoStickerEmojiListViewModel(lifecycleOwner: LifecycleOwner, private val repository: EffectCategorySource) : BaseInfoStickerListViewModel<Effect>(lifecycleOwner) {
    private var effectDataSource: DataSource2<Effect>? = null
    override fun fetchItems(): Single<List<Effect>> {
        // Each full fetch swaps in a fresh source from the repository, so later more-loads
        // continue from this new source.
        this.effectDataSource = repository.getEffectList()
        return effectDataSource!!.load()
    }

    override fun fetchMoreItems(): Single<List<Effect>> {
        // Before any fetchItems the source is null, and the error is delivered through the Single
        // instead of being thrown.
        return effectDataSource?.load()
                ?: Single.error(IllegalStateException("Illegal method invoke order, should request data before request more."))
    }
}
