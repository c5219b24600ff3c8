package com.ss.android.ugc.aweme.tools.beauty.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import com.ss.android.ugc.aweme.tools.beauty.service.callback.BeautyLoadCallback
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyServiceImpl
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * A host's composer beauty panel data (BeautyManagerFactory builds it): the beauty core's service
 * for one panel key, its choices kept in the host's data source. Loading a panel fetches its
 * categories from the effect platform; the options the core then puts on the camera are
 * [composerInfoLiveData].
 */
class BeautyManager internal constructor(
    val beautyService: ComposerBeautyService,
    private val onLoaded: () -> Unit
) {
    /** The composer nodes on the camera now. */
    @Suppress("UNCHECKED_CAST")
    val composerInfoLiveData: LiveData<List<BeautyItem>>
        get() = beautyService.controller.getCategoryLiveData() as LiveData<List<BeautyItem>>

    /** Fetches the panel's categories; the callback hears them once parsed, or the failure. */
    fun loadBeautyData(panel: String, callback: BeautyLoadCallback) {
        val controller = beautyService.controller
        controller.getFilterNames().observeForever(object : Observer<List<Pair<String, Int>>> {
            override fun onChanged(value: List<Pair<String, Int>>) {
                controller.getFilterNames().removeObserver(this)
                callback.onSuccess(controller.getCategories())
                onLoaded()
            }
        })
        beautyService.channelWatch.onFail = { e ->
            callback.onFail(e)
        }
        beautyService.service.showPanel(panel)
    }
}

/**
 * The beauty core's service as a host's panel reaches it: its controller (categories, options, the
 * nodes on the camera) and the gender whose options it shows.
 */
class ComposerBeautyService internal constructor(
    val service: BeautyServiceImpl,
    private val dataSource: BeautyDataSource,
    internal val channelWatch: ChannelLoadWatch
) {
    val controller: BeautyController
        get() = service.beautySource

    var gender: BeautyGender = BeautyGender.ALL
        private set

    /** Shows this gender's options from now on (the other gender's categories stay off the camera). */
    fun setGender(gender: BeautyGender) {
        this.gender = gender
        dataSource.updateGender(gender)
        controller.setPanelVisible(false, gender)
    }
}

/** The app's effect fetcher, telling a failed panel fetch to the panel's loader. */
internal class ChannelLoadWatch(private val fetcher: EffectFetcher) : EffectFetcher by fetcher {
    @Volatile
    var onFail: ((Exception) -> Unit)? = null

    override fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g) {
        fetcher.fetchChannelResponse(panel, fromCache, cacheEnabled, object : g {
            override fun onSuccess(result: EffectChannelResponse) = listener.onSuccess(result)

            override fun a(e: com.ss.android.ugc.effectmanager.common.task.d) {
                listener.a(e)
                onFail?.invoke(e.d ?: Exception(e.c ?: "beauty panel $panel not loaded"))
            }
        })
    }
}
