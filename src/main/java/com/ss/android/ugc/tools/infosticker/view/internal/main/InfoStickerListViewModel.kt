/*
 * Loads sticker effects grouped by category. The first event from the repository does two things:
 * it publishes per-category filtered lists through categories, and it yields one flat filtered
 * list for the base list view model. Only that first event is used, and more-loading is not
 * supported.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.view.internal.CategoryDataSource
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerListViewModel
import com.ss.android.ugc.tools.utils.ListUtils2

import io.reactivex.Single

class InfoStickerListViewModel(
        lifecycleOwner: LifecycleOwner,
        private val repository: EffectCategorySource,
        val dataFilter: (Effect) -> Boolean
) : BaseInfoStickerListViewModel<Effect>(lifecycleOwner), CategoryDataSource<EffectCategoryResponse, Effect> {
    /**
     * Each pair holds a category and those of its effects that pass dataFilter; a category stays
     * in the list even when none of its effects pass.
     */
    val categories = MutableLiveData<List<Pair<EffectCategoryResponse, List<Effect>>>>()

    override fun getSelectedFilter(): LiveData<List<Pair<EffectCategoryResponse, List<Effect>>>> {
        return categories
    }

    override fun fetchItems(): Single<List<Effect>> {

        // postValue lets the event arrive off the main thread. With no categories, observers get
        // an empty list; if the stream ends without any event, firstOrError fails the Single.
        return repository.getProviderDownloadEvents(false).doOnNext { result ->
            categories.postValue(
                if (!ListUtils2.isEmpty(result.list.categoryResponseList))
                    result.list.categoryResponseList.map {
                        Pair(it, it.totalEffects.filter(dataFilter))
                    }
                else listOf()
            )
        }.map { result ->
            val list = if (!ListUtils2.isEmpty(result.list.categoryResponseList))
                // Example: categories with 3 and 2 effects give a 5-item list before filtering;
                // with no categories, allCategoryEffects is used instead.
                result.list.categoryResponseList.flatMap { it.totalEffects }
            else
                result.list.allCategoryEffects
            list.filter(dataFilter)
        }.firstOrError()
    }

    override fun fetchMoreItems(): Single<List<Effect>> {
        // Throws at call time rather than returning an error Single.
        throw NoSuchMethodException("Category sticker list does not support load more action.")
    }


}
