/*
 * Maps the favorite category's load results to the page's load state and its effect list. Every
 * result with a state sets emptyState. Only a successful result with effects sends them to
 * showEffects, and an empty success clears the list.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.controller.StickerClickController
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerListViewModel
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

internal class FavoriteStickerListViewModel(
    lifecycleOwner: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
): StickerListViewModel(lifecycleOwner, stickerDataManager, clickController, tagHandler) {

    override fun handleCategoryResult(wrapper: Resource<CategoryEffectModel>) {
        // A result without a state returns early and leaves the page state as it was.
        when (wrapper.state ?: return) {
            Resource.LoadState.ERROR -> {
                val apiException = wrapper.error
                // An EffectApiException with status code 8 shows the empty page; any other error,
                // including a null one, shows the error page with its retry tap.
                if (apiException is EffectApiException && apiException.statusCode == 8) {
                    emptyState.value = ListLoadState.EMPTY
                } else {
                    emptyState.value = ListLoadState.ERROR
                }
            }
            Resource.LoadState.LOADING -> {
                emptyState.value = ListLoadState.LOADING
            }
            Resource.LoadState.SUCCESS -> {
                val newEffects = wrapper.data?.effects
                // Null data, null effects and an empty list all lead to EMPTY.
                if (!newEffects.isNullOrEmpty()) {
                    emptyState.value = (ListLoadState.NONE)
                    showEffects(newEffects)
                } else {
                    emptyState.value = (ListLoadState.EMPTY)
                    // Clearing the list stops stickers from an earlier load from staying on an
                    // empty page.
                    effects.value = emptyList()
                }
            }
        }
    }

}
