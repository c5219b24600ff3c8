/*
 * Hands out the sticker panel's child view models and downloads queued effects one at a time.
 * Effects from addEffects wait in pendingEffects. requestDownload starts the next one only when
 * the model is enabled and not cleared, nothing is downloading and the network is up. Each
 * finished or failed download clears the flag and calls requestDownload again, so the queue drains
 * in order. The network listener and setEnabled(true) resume draining after a stall.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.ss.android.ugc.aweme.shortvideo.net.NetStateListener
import com.ss.android.ugc.aweme.shortvideo.net.NetStateReceiver
import com.ss.android.ugc.aweme.shortvideo.net.NetUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi
import com.ss.android.ugc.tools.infosticker.view.internal.CategoryDataSource
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerViewModelApi
import com.ss.android.ugc.tools.infosticker.view.internal.ProviderListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.provider.InfoStickerProviderListViewModel
import com.ss.android.ugc.tools.view.base.HumbleViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.LinkedBlockingQueue

/**
 * By default the state and list view models are two separate instances over the same repository.
 * providerViewModel is the same object as providerListViewModel, cast to the state contract.
 */
class InfoStickerViewModel(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val stickerRepository: EffectCategorySource,
    private val stickerProviderRepository: ProviderEffectApi,
    private val categoryDataSource: CategoryDataSource<EffectCategoryResponse, Effect>?,
    private val stateViewModel: InfoStickerStateContract<Effect>? = InfoStickerStateViewModel(
        lifecycleOwner,
        stickerRepository
    ),
    private val emojiViewModel: EmojiListViewModel<Effect>? = InfoStickerEmojiListViewModel(
        lifecycleOwner,
        stickerRepository
    ),
    private val listViewModel: InfoStickerStateContract<Effect>? = InfoStickerStateViewModel(
        lifecycleOwner,
        stickerRepository
    ),
    private val providerListViewModel: ProviderListViewModel<ProviderEffect>? = InfoStickerProviderListViewModel(
        lifecycleOwner,
        stickerProviderRepository
    ),
    private val providerViewModel: InfoStickerStateContract<ProviderEffect>? = providerListViewModel as InfoStickerStateContract<ProviderEffect>?
) : HumbleViewModel(lifecycleOwner), InfoStickerViewModelApi {

    private val pendingEffects = LinkedBlockingQueue<Effect>()

    /**
     * Set when requestDownload starts a download and cleared when it ends or the queue is empty,
     * which keeps at most one download running.
     */
    var downloading = false
    private var enabled = false
    private val disposables = CompositeDisposable()
    private val owner = lifecycleOwner
    private var netListenerRegistered = false

    private val netListener = object : NetStateListener {

        override fun onNetChanged() {

        }

        // Only this typed overload reacts: when the network comes back, stalled draining resumes.
        override fun onNetChanged(type: Int) {
            if (NetUtils.isNetworkAvailable(context)) {
                requestDownload()
            }
        }
    }

    private fun isEnabled(): Boolean {
        return enabled
    }

    private fun downloadNext() {
        // An empty queue ends the chain, and clearing the flag lets a later addEffects start it
        // again.
        val effect = pendingEffects.poll()
        if (effect == null) {
            downloading = false
            return
        }
        // Runs on the IO scheduler and reports on the main thread. Intermediate states are
        // ignored; only success or failure moves on to the next effect.
        disposables.add(stickerRepository
            .getDownloadEvents(effect, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event.info.state == InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS
                    || event.info.state == InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_FAILED
                ) {
                    downloading = false
                    requestDownload()
                }
            }, {
                // A stream error is treated like a failed download: the effect is dropped and the
                // next one starts.
                downloading = false
                requestDownload()
            }))
    }

    override fun getSelectedFilter(): CategoryDataSource<EffectCategoryResponse, Effect>? {
        return categoryDataSource
    }

    override fun addEffects(effects: List<Effect>) {
        if (cleared) return
        // Example: adding [A, B] while enabled and online starts A at once, and B starts when A
        // succeeds or fails. While disabled, both stay queued.
        pendingEffects.addAll(effects)

        if (!netListenerRegistered) {
            NetStateReceiver.register(context)
            NetStateReceiver.addListener(netListener)
            netListenerRegistered = true
        }

        requestDownload()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (isEnabled()) {
            requestDownload()
        }
    }

    override fun getStateViewModel(): InfoStickerStateContract<Effect>? {
        return stateViewModel
    }

    override fun getEmojiViewModel(): EmojiListViewModel<Effect>? {
        return emojiViewModel
    }

    override fun getListViewModel(): InfoStickerStateContract<Effect>? {
        return listViewModel
    }

    override fun getProviderListViewModel(): ProviderListViewModel<ProviderEffect>? {
        return providerListViewModel
    }

    override fun getProviderViewModel(): InfoStickerStateContract<ProviderEffect>? {
        return providerViewModel
    }

    fun requestDownload() {
        if (cleared) return
        if (!isEnabled() || downloading) return
        if (!NetUtils.isNetworkAvailable(context)) {
            return
        }
        // Setting the flag before downloadNext makes any call that arrives during the download
        // return early above.
        downloading = true
        downloadNext()
    }

    override fun onCleared() {
        pendingEffects.clear()
        // Cancels the running download's subscription, so its callbacks no longer call
        // requestDownload.
        disposables.dispose()
        NetStateReceiver.removeListener(netListener)
    }

}
