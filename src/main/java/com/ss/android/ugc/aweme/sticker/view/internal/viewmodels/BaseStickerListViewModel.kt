/*
 * Turns sticker clicks into selection events, immediate applies or downloads, and tracks each
 * effect's download state for the list UI. handleRequest is the entry point: it posts a
 * StickerSelectionEvent, then either hands an available effect straight to the click controller or
 * starts a fetch and gives the controller a request carrying the shared downloadListener. That
 * listener writes each start, progress, success and failure into downloadStates and mirrors the
 * latest change into effectState. getDownloadState reads that map first and falls back to the
 * local effect store. Subclasses supply selectEffect and may replace the item source through
 * createEffectSource.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.aweme.sticker.click.request.StickerClickRequest
import com.ss.android.ugc.aweme.sticker.click.request.StickerRequestSource
import com.ss.android.ugc.aweme.sticker.common.StickerUtils
import com.ss.android.ugc.aweme.sticker.download.StickerDownloadCallbacks.DownloadStateListener
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.presenter.StickerSelectionEvent
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.aweme.sticker.util.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.util.StickerRequestFactory
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.effectmanager.common.task.EffectTask
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.repository.api.CommonDataState
import com.ss.android.ugc.tools.download.api.DownloadStatus
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import io.reactivex.disposables.CompositeDisposable

abstract class BaseStickerListViewModel(
    lifecycleOwner: LifecycleOwner,
    val stickerDataManager: StickerDataManager,
    val clickController: StickerClickController,
    val tagHandler: EffectLoader
) : HumbleViewModel(lifecycleOwner), StickerViewModel<Effect> {

    private val disposables = CompositeDisposable()
    /**
     * Holds only the most recent change (effect, state, progress), so observers see one effect at
     * a time, while downloadStates keeps every effect's entry.
     */
    private val _effectState: MutableLiveData<Triple<Effect, CommonDataState, Int?>> =
        MutableLiveData()
    /**
     * Per-effect download state and progress, filled only by downloadListener; an effect missing
     * here falls back to the local-store check in getDownloadState.
     */
    val downloadStates: MutableLiveData<Map<Effect, Pair<CommonDataState, Int?>>> =
        MutableLiveData()
    val _effects: MutableLiveData<List<Effect>> = MutableLiveData()
    val _emptyState: MutableLiveData<ListLoadState> = MutableLiveData()
    val _effectEvents: MutableLiveData<StateContainer<Effect>> = MutableLiveData()

    final override val effectState: LiveData<Triple<Effect, CommonDataState, Int?>>
        get() = _effectState
    final override val effects: MutableLiveData<List<Effect>>
        get() = _effects
    final override val emptyState: MutableLiveData<ListLoadState>
        get() = _emptyState
    final override val effectEvents: LiveData<StateContainer<Effect>>
        get() = _effectEvents

    fun getEffectSource(): ItemIndexer<Effect> = dataIndexer

    /**
     * Built on first access rather than in the constructor, so an override of createEffectSource
     * runs after the subclass is fully initialised.
     */
    private val dataIndexer: ItemIndexer<Effect> by lazy {
        createEffectSource()
    }

    open fun createEffectSource(): ItemIndexer<Effect> = DefaultEffectSource()

    final override fun handleRequest(request: StickerRequest<Effect>) {
        // tabIndex, extras and stateCallback are forwarded as they are; the flags choose which of
        // the branches below runs.
        val (
            resArg,
            position,
            tabIndex,
            applyIfAvailable,
            isTabSwitch,
            withRequestEffect,
            extras,
            stateCallback,
            onApply,
            onDownloadStart
        ) = request
        // When the manager's current state says selection is ignored, nothing is posted, applied
        // or downloaded.
        if (StickerUtils.shouldIgnoreSelection(stickerDataManager.currentState())) return
        // A tab switch uses its own availability check; both checks consult the same data manager.
        val isEffectAvailable = if (isTabSwitch) {
            StickerEffectUtils.isEffectAvailableOnTabSwitch(stickerDataManager, resArg)
        } else {
            StickerEffectUtils.isEffectAvailable(stickerDataManager, resArg)
        }
        // The event reports the effect as selected only when it will actually be applied now; for
        // example, applyIfAvailable=false with an available effect posts selectInResList=false.
        val selectInResList = applyIfAvailable && isEffectAvailable

        // The event is posted before either branch, so listeners hear of the selection whether the
        // effect is applied, downloaded or skipped as already downloading.
        stickerDataManager.selectionEvents().post(
            StickerSelectionEvent(
                resArg,
                tabIndex,
                position,
                selectInResList,
                isTabSwitch
            )
        )

        if (isEffectAvailable) {
            // An available effect with applyIfAvailable=false has its selection posted but is not
            // applied.
            if (!applyIfAvailable) return
            onApply?.invoke()
            clickController.onEffectSelect(
                StickerClickRequest(
                    resArg,
                    position,
                    StickerRequestSource.UI_CLICK,
                    extras
                )
            )
            return
        }

        // A download that is already pending or running is not started again
        val downloadInfo = stickerDataManager.repository().effectStore()
            .getDownloadState(EffectFetchRequest(resArg))
        // Only an active entry in PENDING or START blocks a new download; START with
        // isActive=false, or no entry at all, lets the fetch go ahead.
        val isDownloading = if (downloadInfo != null) {
            val (status, isActive) = downloadInfo
            (status == DownloadStatus.PENDING || status == DownloadStatus.START) && isActive
        } else {
            false
        }
        if (isDownloading) return
        onDownloadStart?.invoke()
        // The fetch's own completion is ignored here; progress reaches the UI through
        // downloadListener, which is attached to the click request below.
        tagHandler.fetchEffectWithCallback(resArg, NoOpDownloadListener)

        // The effect is passed only when withRequestEffect is set, and then it comes from the
        // subclass's selectEffect, which may still return null.
        clickController.onEffectSelect(
            StickerRequestFactory.create(
                resArg,
                position,
                StickerRequestSource.UI_CLICK,
                if (withRequestEffect) selectEffect(request) else null,
                extras,
                downloadListener,
                stateCallback,
                tabIndex
            )
        )
    }

    /**
     * Returns the effect that a download request should carry, or null when none fits.
     */
    abstract fun selectEffect(request: StickerRequest<Effect>): Effect?

    final override fun getDownloadState(effect: Effect): Pair<CommonDataState, Int?> = downloadStates.value
        ?.get(effect)
        ?: stickerDataManager.repository().localEffects().contains(effect).let {
            // Without a recorded state, an effect already in local storage reads as UNKNOWN and
            // any other effect reads as NOT_DOWNLOAD, both with progress 0.
            if (it) CommonDataState.UNKNOWN to 0
            else CommonDataState.NOT_DOWNLOAD to 0
        }

    // The progress recorded for the effect, which the cells show; 0 when none is recorded.
    final override fun getDownloadProgress(effect: Effect): Int = getDownloadState(effect).second ?: 0

    /**
     * Each callback reuses the current map, or a new LinkedHashMap when none exists, overwrites
     * that effect's entry and assigns the map back so observers of downloadStates fire, then
     * updates effectState.
     */
    private val downloadListener: DownloadStateListener = object : DownloadStateListener {
        override fun onProgress(effect: Effect, progress: Int) {
            val downloadState = (downloadStates.value
                ?: LinkedHashMap<Effect, Pair<CommonDataState, Int?>>()) as MutableMap<Effect, Pair<CommonDataState, Int?>>
            downloadState[effect] = CommonDataState.DOWNLOADING to progress
            downloadStates.value = downloadState
            updateEffectState(effect, CommonDataState.DOWNLOADING, progress)
        }

        override fun onSuccess(effect: Effect) {
            val downloadState = (downloadStates.value
                ?: LinkedHashMap<Effect, Pair<CommonDataState, Int?>>()) as MutableMap<Effect, Pair<CommonDataState, Int?>>
            downloadState[effect] = CommonDataState.DOWNLOAD_SUCCESS to null
            downloadStates.value = downloadState
            updateEffectState(effect, CommonDataState.DOWNLOAD_SUCCESS, null)
        }

        override fun onFailed(effect: Effect, task: EffectTask) {
            val downloadState = (downloadStates.value
                ?: LinkedHashMap<Effect, Pair<CommonDataState, Int?>>()) as MutableMap<Effect, Pair<CommonDataState, Int?>>
            downloadState[effect] = CommonDataState.DOWNLOAD_FAILED to null
            downloadStates.value = downloadState
            updateEffectState(effect, CommonDataState.DOWNLOAD_FAILED, null)
            // Failure is the only outcome that also emits an effect event, wrapping the failed
            // effect in a StateContainer.
            _effectEvents.value = StateContainer(effect)
        }

        override fun onStart(effect: Effect) {
            val downloadState = (downloadStates.value
                ?: LinkedHashMap<Effect, Pair<CommonDataState, Int?>>()) as MutableMap<Effect, Pair<CommonDataState, Int?>>
            downloadState[effect] = CommonDataState.DOWNLOADING to null
            downloadStates.value = downloadState
            updateEffectState(effect, CommonDataState.DOWNLOADING, null)
        }
    }

    /**
     * Setting value directly means this must be called on the main thread.
     */
    fun updateEffectState(effect: Effect, state: CommonDataState, progress: Int?) {
        _effectState.value = Triple(effect, state, progress)
    }

    public override fun onCleared() {
        super.onCleared()
        // Clearing after super.onCleared releases any subscriptions still held in disposables.
        disposables.clear()
    }
}
