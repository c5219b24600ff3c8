/*
 * Holds the settings the effect platform runs with, built from a mutable Builder whose public
 * fields and setters collect caller values. The init block copies each builder field and fills
 * defaults where needed: platform "android", gpu level "0", a DefaultStorage when no storage is
 * given, a DefaultEffectFetchable for downloads, and an "online" or "test" environment name taken
 * from the channel. The path prefix drives the algorithm directory, the effect directory and the
 * EffectStore. The storage feeds the TaskExecutor, which the task helpers read through lambdas.
 * Most builder setters, as well as registerCustomLogger, first ask PatchProxy whether to return
 * its result instead of running their body.
 */
package com.ss.ugc.effectplatform

import platform.base.io.file.FileCacheUtils
import platform.base.log.Logger
import platform.base.log.Logger2
import platform.base.sync.SharedValue
import platform.base.sync.bind
import platform.base.sync.storage.DefaultStorage
import platform.base.sync.storage.Storage
import platform.base.task.TaskExecutor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.effectplatform.bridge.DefaultEffectFetchable
import com.ss.ugc.effectplatform.fetcher.EffectFetchable
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.EffectResourceProvider
import com.ss.ugc.effectplatform.cache.EffectCache
import com.ss.ugc.effectplatform.callback.ListenerRegistry
import com.ss.ugc.effectplatform.callback.ModelDownloadEventListener
import com.ss.ugc.effectplatform.monitor.EventLogger
import com.ss.ugc.effectplatform.repository.EffectStore
import com.ss.ugc.effectplatform.util.TextUtils
import com.ss.ugc.effectplatform.model.algorithm.UrlSourceType
import com.ss.ugc.effectplatform.task.SyncTaskMonitor
import com.ss.ugc.effectplatform.task.TaskManager

class EffectConfig(builder: EffectConfig.Builder) {
    var accessKey: String?
    var sdkVersion: String?
    var appVersion: String?
    var deviceId: String?

    var env: EffectEnv?
    var extraHeaders: HashMap<String, String>
    var platform: String?
    var deviceType: String?
    var pathPrefix: String
    /**
     * Either the builder value, or the prefix followed directly by the cache dir and "algorithm".
     * For example, prefix "p" and cache dir "/c/" give "p/c/algorithm".
     */
    var algorithmDir: String?
    val paramProcessor: ListenerRegistry
    val sessionStore: EffectStore
    /**
     * Starts as an empty holder and receives the builder's client through value in init.
     */
    val networkClient: SharedValue<EffectResourceProvider?>
    var region: String?
    var maxRetries: Int
    /**
     * Only ever "test" or "online", set from the channel and independent of env.
     */
    var envName: String
    /**
     * Always starts as EFFECT_API_PATH, since the builder has no field for it.
     */
    var apiPath: String
    var appLanguage: String?
    var prefix: String? = null
    var jsonConverter: JsonConverter?
    var gpuLevel: String
    var hosts: String? = null
    /**
     * Either the builder's storage or a new DefaultStorage; the task executor is built on it.
     */
    var httpHandler: Storage? = null
    /**
     * Never null after init, because it falls back to a DefaultEffectFetchable built on this
     * config.
     */
    var fileDownloader: EffectFetchable?
    var downloadListeners: SharedValue<EventLogger?>
    var effectListeners: SharedValue<EffectCache?>
    /**
     * Null until the init block builds it from httpHandler.
     */
    var taskExecutor: TaskExecutor? = null
    var deviceName: String? = null
    var timeout: Int = 0

    var modelDownloadListener: ModelDownloadEventListener? = null
    var modelType: UrlSourceType?
    var modelDir: String?

    var payload: Any? = null

    var extraParams: List<String>? = null

    /**
     * changeQuickRedirect is the holder that registerCustomLogger passes to PatchProxy; Builder
     * and EffectEnv keep their own. EFFECT_API_PATH is also the value init gives apiPath, and the
     * get...Name functions and effectIdsName return the matching constants.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val ACCESS_KEY: String = "access_key"
        const val SDK_VERSION: String = "sdk_version"
        const val APP_VERSION: String = "app_version"
        const val CHANNEL: String = "channel"
        const val DEVICE_PLATFORM: String = "device_platform"
        const val DEVICE_ID: String = "device_id"
        const val DEVICE_TYPE: String = "device_type"
        const val REGION: String = "region"
        const val APP_LANGUAGE: String = "app_language"
        const val VERSION: String = "version"
        const val CATEGORY: String = "category"
        const val HAS_CATEGORY_EFFECTS: String = "has_category_effects"
        const val PANEL: String = "panel"
        const val COUNT: String = "count"
        const val SORTING_POSITION: String = "sorting_position"
        const val CURSOR: String = "cursor"
        const val KEYWORD: String = "keyword"
        const val AID: String = "aid"
        const val SEC_ID: String = "SecId"
        const val WORD: String = "word"
        const val TYPE: String = "type"
        const val EFFECT_IDS: String = "effect_ids"
        const val RESOURCE_IDS: String = "resource_ids"
        const val LIBRARY: String = "library"
        const val EFFECT_API_PATH: String = "/effect/api"
        const val LX = "lx"
        const val LY = "ly"
        const val CY_CODE = "cy_code"
        const val GPU = "gpu"
        const val DEVICE_INFO = "device_info"
        const val TEST_STATUS = "test_status"
        const val PLATFORM_SDK_VERSION = "platform_sdk_version"
        const val PLATFORM_AB_PARAMS = "platform_ab_params"
        const val MODE_PRIMARY = 1
        const val MODE_SECONDARY = 2

        fun getPanelName() = PANEL
        fun getCursorName() = CURSOR
        fun getCountName() = COUNT
        fun getLibraryName() = LIBRARY
        const val effectIdsName = EFFECT_IDS
    }

    /**
     * Aliases that return the same objects as paramProcessor, sessionStore and effectListeners.
     */
    val listenerRegistry: ListenerRegistry get() = paramProcessor
    val effectRegistry: EffectStore get() = sessionStore
    val cache: SharedValue<EffectCache?> get() = effectListeners
    /** Where downloaded packages go: the path prefix, or the cache folder's "effect". */
    val effectDir: String get() = pathPrefix.ifEmpty { FileCacheUtils.getCacheDir() + "effect" }
    /**
     * Property initializers run in declaration order, before the init block, so taskExecutor is
     * still null here. The lambdas defer the read until they are invoked.
     */
    val networkConfig = TaskManager { taskExecutor }
    val syncTaskMonitor = SyncTaskMonitor { taskExecutor }
    /**
     * Built once, on first access, and then reused.
     */
    val downloader by lazy { EffectDownloader(this) }

    /**
     * Order inside this block matters: pathPrefix is set before algorithmDir and sessionStore read
     * it, and httpHandler is set before the executor is built.
     */
    init {
        // envName, pathPrefix, maxRetries and algorithmDir get first values here and are assigned
        // again below from the builder.
        this.envName = "online"
        pathPrefix = ""
        extraHeaders = builder.extraHeaders
        maxRetries = 3
        networkClient = SharedValue(null)
        downloadListeners = SharedValue(null)
        effectListeners = SharedValue(null)
        algorithmDir = "${pathPrefix}${FileCacheUtils.getCacheDir()}algorithm"
        paramProcessor = ListenerRegistry()
        apiPath = EFFECT_API_PATH
        accessKey = builder.accessKey
        sdkVersion = builder.sdkVersion
        appVersion = builder.appVersion
        deviceId = builder.deviceId
        // A channel of "test" or "local_test" gives "test"; any other channel gives "online".
        envName = when {
            TextUtils.equals("test", builder.channel) -> "test"
            TextUtils.equals("local_test", builder.channel) -> "test"
            else -> "online"
        }
        platform = builder.platform ?: "android"
        deviceType = builder.deviceType
        pathPrefix = builder.pathPrefix ?: ""
        algorithmDir = builder.algorithmDir ?: "${pathPrefix}${FileCacheUtils.getCacheDir()}algorithm"
        networkClient.value = builder.networkClient
        region = builder.region
        maxRetries = builder.maxRetries
        jsonConverter = builder.jsonConverter
        gpuLevel = if (builder.gpuLevel != null) builder.gpuLevel!! else "0"
        appLanguage = builder.appLanguage
        if (builder.httpHandler != null) {
            httpHandler = builder.httpHandler
        } else {
            httpHandler = DefaultStorage()
        }
        // DefaultEffectFetchable receives this while init is still running. Fields assigned after
        // this line, such as timeout, hosts, taskExecutor and sessionStore, do not yet hold their
        // builder-derived values when its constructor runs.
        fileDownloader = if (builder.fileDownloader != null) builder.fileDownloader else DefaultEffectFetchable(this)
        // Binds the shared holders to the builder's event logger and cache; the cache getter
        // returns effectListeners.
        downloadListeners.bind(builder.eventLogger)
        effectListeners.bind(builder.effectCache)
        prefix = builder.prefix
        deviceName = builder.deviceName
        timeout = builder.timeout
        hosts = builder.hosts
        extraParams = builder.extraParams
        // httpHandler is non-null by this point, so the executor gets either the builder's storage
        // or the DefaultStorage.
        taskExecutor = TaskExecutor.Builder()
                .setStorage(httpHandler
                        ?: throw NullPointerException()
                )
                .build()
        payload = builder.payload
        modelType = builder.modelType
        modelDir = builder.modelDir
        modelDownloadListener = builder.modelDownloadListener

        // Taken only from the builder's env and never from the channel, so env and envName are set
        // independently.
        env = builder.env
        // Created last, from the final pathPrefix.
        sessionStore = EffectStore(pathPrefix)
    }

    /**
     * When PatchProxy reports isSupported, the method returns without registering; otherwise it
     * passes the logger to Logger.log.
     */
    fun registerCustomLogger(customLogger: Logger2) {
        if (PatchProxy.proxy(arrayOf(customLogger), this, changeQuickRedirect, false, 209775).isSupported) return
        Logger.log(customLogger)
    }

    enum class EffectEnv {
        TEST, ONLINE;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class Builder {
        @JvmField var accessKey: String? = null
        @JvmField var sdkVersion: String? = null
        @JvmField var appVersion: String? = null
        @JvmField var deviceId: String? = null
        @JvmField var region: String? = null
        @JvmField var gpuLevel: String? = null
        @JvmField var networkClient: EffectResourceProvider? = null
        @JvmField var jsonConverter: JsonConverter? = null
        @JvmField var effectCache: EffectCache? = null
        @JvmField var channel: String? = null
        @JvmField var platform: String? = null
        @JvmField var deviceType: String? = null
        @JvmField var pathPrefix: String? = null
        @JvmField var algorithmDir: String? = null
        /**
         * Copied as given with no range check, so zero or negative values reach the config.
         */
        @JvmField var maxRetries: Int = 3
        @JvmField var appLanguage: String? = null
        @JvmField var httpHandler: Storage? = null
        @JvmField var fileDownloader: EffectFetchable? = null
        @JvmField var eventLogger: EventLogger? = null
        @JvmField var prefix: String? = null
        @JvmField var deviceName: String? = null
        /**
         * One mutable map per builder, handed by reference to every config that builder produces.
         */
        @JvmField var extraHeaders: HashMap<String, String> = HashMap<String, String>()
        @JvmField var timeout: Int = 0
        @JvmField var hosts: String? = null
        @JvmField var extraParams: List<String>? = null
        @JvmField var payload: Any? = null
        /**
         * Stays ORIGIN unless setModelType is called.
         */
        @JvmField var modelType: UrlSourceType? = UrlSourceType.ORIGIN
        @JvmField var modelDir: String? = null
        @JvmField var env: EffectConfig.EffectEnv? = null
        @JvmField var modelDownloadListener: ModelDownloadEventListener? = null

        fun setAccessKey(accessKey: String): Builder {
            // If PatchProxy.proxy reports isSupported, its result, cast to Builder, is returned
            // instead of running the body. Otherwise the field is set and this builder is returned
            // for chaining. The other guarded setters repeat this pattern.
            PatchProxy.proxy(arrayOf(accessKey), this, changeQuickRedirect, false, 209751).let { if (it.isSupported) return it.result as Builder }
            this.accessKey = accessKey
            return this
        }

        fun setChannel(channel: String): Builder {
            PatchProxy.proxy(arrayOf(channel), this, changeQuickRedirect, false, 209752).let { if (it.isSupported) return it.result as Builder }
            this.channel = channel
            return this
        }

        fun setNetworkClient(effectINetworkClient: EffectResourceProvider): Builder {
            PatchProxy.proxy(arrayOf(effectINetworkClient), this, changeQuickRedirect, false, 209753).let { if (it.isSupported) return it.result as Builder }
            this.networkClient = effectINetworkClient
            return this
        }

        fun setEnv(env: EffectConfig.EffectEnv): Builder {
            PatchProxy.proxy(arrayOf(env), this, changeQuickRedirect, false, 209754).let { if (it.isSupported) return it.result as Builder }
            this.env = env
            return this
        }

        fun setJsonConverter(jsonConverter: JsonConverter): Builder {
            PatchProxy.proxy(arrayOf(jsonConverter), this, changeQuickRedirect, false, 209755).let { if (it.isSupported) return it.result as Builder }
            this.jsonConverter = jsonConverter
            return this
        }

        fun setAppLanguage(appLanguage: String): Builder {
            PatchProxy.proxy(arrayOf(appLanguage), this, changeQuickRedirect, false, 209758).let { if (it.isSupported) return it.result as Builder }
            this.appLanguage = appLanguage
            return this
        }

        fun setSdkVersion(sdkVersion: String): Builder {
            PatchProxy.proxy(arrayOf(sdkVersion), this, changeQuickRedirect, false, 209760).let { if (it.isSupported) return it.result as Builder }
            this.sdkVersion = sdkVersion
            return this
        }

        fun setPlatform(platform: String): Builder {
            PatchProxy.proxy(arrayOf(platform), this, changeQuickRedirect, false, 209761).let { if (it.isSupported) return it.result as Builder }
            this.platform = platform
            return this
        }

        fun setHosts(hosts: String): Builder {
            PatchProxy.proxy(arrayOf(hosts), this, changeQuickRedirect, false, 209762).let { if (it.isSupported) return it.result as Builder }
            this.hosts = hosts
            return this
        }

        fun setDeviceId(deviceId: String): Builder {
            PatchProxy.proxy(arrayOf(deviceId), this, changeQuickRedirect, false, 209763).let { if (it.isSupported) return it.result as Builder }
            this.deviceId = deviceId
            return this
        }

        /**
         * Same guard. Otherwise each call makes a new EffectConfig from the builder's current
         * fields, so one builder can produce several configs.
         */
        fun build(): EffectConfig {
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 209764).let { if (it.isSupported) return it.result as EffectConfig }
            return EffectConfig(this)
        }

        fun setRegion(region: String): Builder {
            PatchProxy.proxy(arrayOf(region), this, changeQuickRedirect, false, 209765).let { if (it.isSupported) return it.result as Builder }
            this.region = region
            return this
        }

        fun setModelType(modelType: UrlSourceType): Builder {
            PatchProxy.proxy(arrayOf(modelType), this, changeQuickRedirect, false, 209766).let { if (it.isSupported) return it.result as Builder }
            this.modelType = modelType
            return this
        }

        fun setModelDownloadListener(listener: ModelDownloadEventListener): Builder {
            PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 209767).let { if (it.isSupported) return it.result as Builder }
            this.modelDownloadListener = listener
            return this
        }

        fun setAppVersion(appVersion: String): Builder {
            PatchProxy.proxy(arrayOf(appVersion), this, changeQuickRedirect, false, 209757).let { if (it.isSupported) return it.result as Builder }
            this.appVersion = appVersion
            return this
        }

        /**
         * This setter and the ones below assign directly, with no PatchProxy check.
         */
        fun setTimeout(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        fun setDeviceType(deviceType: String): Builder {
            PatchProxy.proxy(arrayOf(deviceType), this, changeQuickRedirect, false, 209769).let { if (it.isSupported) return it.result as Builder }
            this.deviceType = deviceType
            return this
        }

        /**
         * A null value makes the config use "0".
         */
        fun setGpuLevel(gpuLevel: String?): Builder {
            this.gpuLevel = gpuLevel
            return this
        }

        fun setMaxRetries(maxRetries: Int): Builder {
            this.maxRetries = maxRetries
            return this
        }

        fun setPayload(payload: Any?): Builder {
            this.payload = payload
            return this
        }

        /**
         * Null or empty keeps effectDir in the cache folder and gives EffectStore an empty prefix.
         */
        fun setPathPrefix(prefix: String?): Builder {
            this.pathPrefix = prefix
            return this
        }

        /**
         * A null value lets the config derive the path from the prefix and the cache folder.
         */
        fun setAlgorithmPath(algorithm: String?): Builder {
            this.algorithmDir = algorithm
            return this
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
