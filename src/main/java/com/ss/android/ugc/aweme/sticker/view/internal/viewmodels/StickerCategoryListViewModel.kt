/*
 * Tracks the sticker panel's category list, its load state and which category starts selected, and
 * exposes each as read-only LiveData. Nothing is observed until observePanelInfo is called; from
 * then on, every successful panel load reruns updateSelection. updateSelection reads the category
 * list from the repository's category source and publishes it. The init block calls it once as
 * well, so a list that has already loaded appears without waiting for a load event. When every
 * category has a key, the first index is chosen only once, guarded by initialSelectionDone;
 * otherwise the default index is applied again on each update.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.ktx.asReadOnly
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.listener.StickerMonitor
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.request.EffectFetchRequest
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

class StickerCategoryListViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val stickerDataManager: StickerDataManager,
    internal val monitor: StickerMonitor
) : HumbleViewModel(lifecycleOwner), CategoryListContract {

    /**
     * Only updateSelection writes this; it stays 0 until a non-empty list arrives.
     */
    override var selectedIndex: Int = 0
        private set
    private val initialSelectionDone = MutableLiveData<Boolean>()
    override val initialSelectionDoneData: LiveData<Boolean> = initialSelectionDone

    private val loadState = MutableLiveData<ListLoadState>()
    override val loadStateData: LiveData<ListLoadState> = loadState

    private val categoriesLive = MutableLiveData<List<EffectCategoryModel>>()
    override val categories = categoriesLive.asReadOnly()

    init {
        updateSelection()
    }

    /** Loads the panel's categories anew (the retry of the panel's error line). */
    override fun loadCategories() = stickerDataManager.stickerRepository().refresh()

    override fun fetchEffects(request: EffectFetchRequest) {
        stickerDataManager.stickerRepository().fetchEffects(request)
    }

    /**
     * Set only when observing starts, so every later success reports its time since that same
     * start.
     */
    private var loadStartMillis: Long = 0

    override fun observePanelInfo() {
        loadStartMillis = System.currentTimeMillis()
        stickerDataManager.stickerRepository().categorySource().panelInfo().observe(lifecycleOwner, Observer {
            // A null resource or a null state is ignored and leaves loadState unchanged.
            it ?: return@Observer
            when (it.state ?: return@Observer) {
                Resource.LoadState.LOADING ->
                    loadState.value = ListLoadState.LOADING
                Resource.LoadState.ERROR ->
                    loadState.value = ListLoadState.ERROR
                Resource.LoadState.SUCCESS -> {
                    loadState.value = ListLoadState.NONE
                    updateSelection()
                    monitor.reportPanelLoadDuration(System.currentTimeMillis() - loadStartMillis)
                }
            }
        })
    }

    fun updateSelection() {
        val categories = CategoryRepository.categoryList(stickerDataManager.stickerRepository().categorySource())
        // Until the panel has loaded there is nothing to choose from (the choice waits for the list).
        if (categories.isEmpty()) return
        // If any category has a null or empty key, the else branch runs.
        if (!categories.any { c -> c.key.isNullOrEmpty() }) {
            if (initialSelectionDone.value != true) {
                // Prefer the manager's selected index, then the default one, each only if in range
                selectedIndex = CategoryRepository.categoryList(stickerDataManager.stickerRepository().categorySource()).size
                    .let { size ->
                        stickerDataManager.selectedCategoryIndex().takeIf { it in 0 until size }
                            ?: StickerEffectUtils.defaultCategoryIndex(stickerDataManager).takeIf { it in 0 until size }
                            ?: 0
                    }
                // After this is set, later calls in this branch neither move selectedIndex nor
                // publish a new list.
                initialSelectionDone.value = true
                categoriesLive.value = categories
            }
        } else {
            // The default index is taken as it is, without the range check above, and the list is
            // published on every call.
            selectedIndex = StickerEffectUtils.defaultCategoryIndex(stickerDataManager)
            categoriesLive.value = categories
        }
    }
}
