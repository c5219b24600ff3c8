/*
 * Implements BeautyService by passing red-dot listeners, beauty enable calls and panel display
 * through to a BeautyController. The service holds back the controller's category LiveData until
 * showPanel has run once. The nested Builder assembles the controller as a BeautyEffectManager
 * from a persistence holder, filter config, Gson and an effect fetcher provider, then hands that
 * same holder to the service as its persistence manager.
 */
package com.ss.android.ugc.aweme.tools.beautycore.service

import com.google.gson.Gson
import com.ss.android.ugc.aweme.tools.beautycore.data.BeautyFilterChecker
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyEffectManager
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyServiceHolder
import com.ss.android.ugc.aweme.tools.beautycore.download.FilterTagReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * 特效服务，如果有多处实例化特效面板，需要传不同的key值以区分
 */
class BeautyServiceImpl(
    key: String,
    override val beautySource: BeautyController,
    private val beautyPersistenceManager: BeautyPersistenceManager
): BeautyService {
    private val baseKey = key
    private var currentKey = baseKey

    private var started = false
    /**
     * Before showPanel, each call returns a new, separate SafeMutableLiveData, so an observer
     * attached then is not tied to the controller's categoryLiveData and has to fetch the LiveData
     * again after showPanel.
     */
    override fun getBeautyLiveData(): SafeMutableLiveData<List<BeautyPanelItem>> = if(!started)SafeMutableLiveData() else beautySource.categoryLiveData
    override fun setRedDotListener(redDotListener: FilterTagReporter.ItemHost) {
        beautySource.filterCallback = redDotListener
    }

    override fun applyBeauty(beauty: ComposerBeauty, forceRadical: Boolean) {
        // The flag is the service's `enabled`.
        beautySource.setEnabled(beauty, forceRadical)
    }

    /**
     * Sets started before delegating, so getBeautyLiveData returns the controller's LiveData from
     * this call on.
     */
    override fun showPanel(panel: String, callback: BeautyService.PanelCallback?) {
        started = true
        beautySource.setEffectCallback(panel, callback)
    }

    class Builder {
        private var beautyFilterConfig: BeautyFilterConfig? = null
        private var gson: Gson? = null
        private var beautyServiceHolder: BeautyPersistenceManager? = null
        private var effectPlatformProvider: (() -> EffectFetcher)? = null
        private var panelKey: String = "default"
        /**
         * No setter exists, so each built controller gets this BeautyFilterChecker through
         * setFilterChecker.
         */
        private var beautyControllerFilterChecker: BeautyController.FilterChecker = BeautyFilterChecker()

        // Effect平台服务
        fun setPanelKey(key: String) = apply { this.panelKey = key }
        fun setEffectProvider(provider: () -> EffectFetcher) = apply { this.effectPlatformProvider = provider }

        // 配置
        fun setFilterConfig(config: BeautyFilterConfig) = apply { this.beautyFilterConfig = config }
        fun setGson(gson: Gson) = apply { this.gson = gson }
        fun setPersistenceManager(manager: BeautyPersistenceManager) = apply { this.beautyServiceHolder = manager }
        /**
         * The holder is resolved first. A missing filter config, Gson or effect provider then
         * throws IllegalStateException, and the holder stays cached in the builder.
         */
        fun build(): BeautyServiceImpl {
            val holder = beautyServiceHolder ?: let{
                // The key "record" yields a holder with an empty key, while any other key, such as
                // the default "default", is used as given. The created holder is stored back, so
                // later build calls on this builder reuse it.
                BeautyServiceHolder(if (panelKey == "record") "" else panelKey).also { created -> beautyServiceHolder = created }
            }
            return BeautyServiceImpl(
                panelKey,
                BeautyEffectManager(
                    holder,
                    beautyFilterConfig ?: throw IllegalStateException("beautyFilterConfig must be set"),
                    gson ?: throw IllegalStateException("gson must be set"),
                    effectPlatformProvider ?: throw IllegalStateException("effectPlatformProvider must be set")
                ).apply {
                    this.setFilterChecker(beautyControllerFilterChecker)
                },
                holder
            )
        }
    }
}
