/*
 * Turns effect-platform category responses into beauty categories and options, decides which
 * options go on the camera, and keeps the resulting composer nodes in one list that it republishes
 * as copies through live data. setEffectCallback starts a fetch whose answer goes to the channel
 * listener; parseCategories builds the model, updateCategories stores it, and onCategoriesLoaded
 * applies its options on the main thread. Exclusion, sibling lookup and the persistence keys all
 * read the stored categories and the current gender, so updateCategories and setPanelVisible
 * should run before options are applied. With no categories stored, nothing is excluded and no
 * sibling is removed. An option without its package is queued for download instead of being added.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyService
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ErrorReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.LiveDataUtils
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData
import com.ss.android.ugc.aweme.tools.beautydepencd.download.api.callback.DownloadCallback
import com.ss.android.ugc.effectconfig.Downloader
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * The beauty panel's data: fetches a panel's categories from the effect platform, checks them
 * against the filter config, selects the defaults, downloads the options' packages and keeps the
 * composer nodes that are on the camera (the display list), with the values the user set kept by
 * [persistence] for the current gender.
 */
class BeautyEffectManager(
    private val persistence: BeautyPersistenceManager,
    private val filterConfig: BeautyFilterConfig,
    private val gson: Gson,
    private val effectProvider: () -> EffectFetcher
) : BeautyController {

    /**
     * Empty until updateCategories runs; lookups by category id then find nothing, so no option is
     * excluded and none has siblings to displace.
     */
    private var categories: List<BeautyCategory> = emptyList()
    /**
     * Starts as ALL, which excludes no category; setPanelVisible replaces it, and it is part of
     * every value the persistence reads or writes here.
     */
    private var gender: BeautyGender = BeautyGender.ALL
    /**
     * The display list itself, which getDisplayList and getComposerNodes hand out; the class
     * publishes a fresh copy to categoryLiveData after changing it, so observers never hold the
     * live list.
     */
    private val composerNodes = UniqueList<BeautyPanelItem>()
    /**
     * Null until setFilterChecker runs; while it is null the validator only asks for a non-empty
     * list.
     */
    private var filterChecker: BeautyController.FilterChecker? = null
    private var filterCallback: FilterTagReporter.ItemHost? = null
    /**
     * Filled by setEffectCallback and keyed by panel id.
     */
    private val panelCallbacks = HashMap<String?, BeautyService.PanelCallback?>()

    private val filterNames = SafeMutableLiveData<List<Pair<String, Int>>>()
    private val composerLiveData = SafeMutableLiveData<ComposerBeauty>()
    /**
     * Three writers share this value: the fetch (true until it answers), panel visibility and
     * updateFaceDetect, so whichever ran last wins.
     */
    private val loadingState = SafeMutableLiveData<Boolean>()
    /**
     * True only while the download manager reports state 8 for the option last passed to
     * onDownloadStateChanged.
     */
    private val downloadState = SafeMutableLiveData<Boolean>()
    private val categoryLiveData = SafeMutableLiveData<List<BeautyPanelItem>?>()
    private val beautyDownloadedLiveData = SafeMutableLiveData<ComposerBeauty>()

    /** The nodes a finished download put on the camera. */
    val updateLiveData = SafeMutableLiveData<List<BeautyPanelItem>>()

    /** Whether fetched categories are good enough to show. */
    val validator = Validator()

    /** Tells the panel's observers what changed. */
    val updateNotifier = UpdateNotifier()

    /**
     * Downloads the options' packages through the app's effect client (the effect server's
     * packages); once the download listener has put a finished one's nodes on, the display list
     * shows them.
     */
    private val downloadManager by lazy {
        // Built on first use, and both listeners are registered once at that moment; the refresher
        // republishes the node list after each successful download.
        BeautyDownloadManager(EffectConfiguration.EffectConfigurationBuilder().setDownloader(Downloader).build()).also {
            it.getDownloadManager().addListener(BeautyDownloadListener(this))
            it.getDownloadManager().addListener(DisplayListRefresher())
        }
    }

    private inner class DisplayListRefresher : DownloadCallback<BeautyDownload, Void> {
        override fun onStart(download: BeautyDownload) {
        }

        /**
         * Start and failure are ignored here; only success republishes the list.
         */
        override fun onFail(download: BeautyDownload, code: Int?, errorInfo: String?, e: Exception?) {
        }

        override fun onSuccess(download: BeautyDownload, data: Void?) =
            LiveDataUtils.updateValue(categoryLiveData, ArrayList(composerNodes))
    }

    inner class Validator {
        /** Valid when the config does not filter, or the checker finds the categories cover it. */
        fun isValid(config: BeautyFilterConfig, items: List<BeautyCategory>): Boolean =
            !config.enableFilter || (filterChecker?.matchesList(config, items) ?: items.isNotEmpty())
    }

    inner class UpdateNotifier {
        /** Whether the options on the camera now need a face: the loading state shows it. */
        fun updateFaceDetect(needFace: Boolean) {
            // The same live data carries the fetch and panel loading state, so a face-detect
            // update overwrites it.
            LiveDataUtils.updateValue(loadingState, needFace)
        }

        /** The categories were replaced: the filter names (category name, option count) follow. */
        fun onCategoriesUpdated(items: List<BeautyCategory>) {
            // A category with a null name yields an empty string; a category holding 3 top-level
            // entries yields (name, 3), where an album counts as one entry.
            LiveDataUtils.updateValue(filterNames, items.map { Pair(it.categoryResponse.name ?: "", it.beautyList.size) })
        }
    }

    /** Whose checker decides [validator]'s answer. */
    fun setFilterChecker(checker: BeautyController.FilterChecker) {
        // Replaces any earlier checker; no call here brings back the non-empty fallback.
        filterChecker = checker
    }

    fun getValidationConfig(): BeautyFilterConfig = filterConfig

    /** Options a category of the other gender holds are left off the camera. */
    fun isExcluded(beauty: ComposerBeauty): Boolean {
        // An option whose category id matches no stored category is never excluded.
        val category = categories.firstOrNull { it.categoryResponse.id == beauty.categoryId } ?: return false
        val flag = category.beautyCategoryExtra.gender
        // Example: with gender ALL nothing is excluded; otherwise a category flagged with ALL's
        // flag or with the current gender's flag stays, and any other flag excludes its options.
        return gender != BeautyGender.ALL && flag != BeautyGender.ALL.flag && flag != gender.flag
    }

    fun getBeautyChecker(): BeautyChecker = BeautyChecker()

    inner class BeautyChecker {
        // Gives the same answer as isSupported: the option is enabled and not excluded for the
        // current gender.
        fun isAvailable(beauty: ComposerBeauty): Boolean = isSupported(beauty)
    }

    fun getComposerNodes(): UniqueList<BeautyPanelItem> = composerNodes

    fun getBeautyDownloadedLiveData(): SafeMutableLiveData<ComposerBeauty> = beautyDownloadedLiveData

    /** Builds the categories and their options from the platform's categories. */
    fun parseCategories(responses: List<EffectCategoryResponse>): List<BeautyCategory> = responses.map { response ->
        BeautyCategory(response).apply {
            // A missing, blank or malformed extra falls back to a default BeautyCategoryExtra
            // instead of failing the whole parse.
            beautyCategoryExtra = parseCategoryExtra(response.extra)
            // A null category id becomes an empty string, and each top-level option inherits the
            // category's exclusive flag.
            beautyList = response.totalEffects.orEmpty().map { toBeauty(it, response.id ?: "", beautyCategoryExtra.exclusive) }
        }
    }

    private fun parseCategoryExtra(extra: String?): BeautyCategoryExtra =
        try {
            // Gson's parse errors are RuntimeExceptions, so malformed JSON is logged and then
            // treated as if there were no extra.
            extra?.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, BeautyCategoryExtra::class.java) }
        } catch (e: RuntimeException) {
            ErrorReporter.logException(e)
            null
        } ?: BeautyCategoryExtra()

    private fun toBeauty(effect: Effect, categoryId: String, exclusive: Boolean): ComposerBeauty =
        ComposerBeauty(effect).apply {
            this.categoryId = categoryId
            categoryExclusive = exclusive
            parentId = effect.parentId
            // Only options with at least one package URL are registered as downloadable.
            if (!effect.fileUrl?.urlList.isNullOrEmpty()) {
                BeautyEffectUtils.registerDownloadable(effect.effectId)
            }
            // The option's own extra is parsed the same way; if it is absent or fails to parse,
            // the option keeps its defaults.
            val json = try {
                effect.extra?.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, JsonObject::class.java) }
            } catch (e: RuntimeException) {
                ErrorReporter.logException(e)
                null
            }
            if (json != null) {
                // Each flag is false when its key is missing.
                extra.default = json.get("default")?.asBoolean ?: false
                extra.disableCache = json.get("disable_cache")?.asBoolean ?: false
                extra.setNone(json.get("none")?.asBoolean ?: false)
                json.getAsJsonArray("items")?.let { items ->
                    beautifyExtra.items = items.map {
                        val item = it.asJsonObject
                        // A node item's value is 0 when its value key is missing.
                        com.ss.android.ugc.aweme.beauty.ComposerBeauty.Item(item.get("tag").asString, item.get("value")?.asFloat ?: 0f)
                    }
                }
            }
            // Only effect type 1 with a non-empty child list becomes an album. Its children are
            // built non-exclusive, and their parentId is overwritten with the album's id, which
            // exclusiveSiblings uses to group them.
            if (effect.effectType == 1 && !effect.childEffects.isNullOrEmpty()) {
                isCollectionType = true
                childList = effect.childEffects.map { child ->
                    toBeauty(child, categoryId, false).also { it.parentId = effect.effectId }
                }
            }
        }

    /** Keeps the fetched categories and selects the default category. */
    fun updateCategories(items: List<BeautyCategory>) {
        // The list is kept as given, not copied, so later changes to it reach exclusion and
        // sibling lookups.
        categories = items
        persistence.setCategories(items)
        SelectDefaultCategory(items)
    }

    /**
     * Puts the loaded options on the camera: in exclusive categories and albums the default one
     * (or the first), elsewhere every option, with the values the user kept. Options whose package
     * is missing are downloaded first and put on when it arrives. Runs on the main thread, where
     * the download listeners change the nodes too.
     */
    fun onCategoriesLoaded(items: List<BeautyCategory>) {
        // Off the main thread the call reposts itself and returns, so every node change made here
        // happens on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { onCategoriesLoaded(items) }
            return
        }
        // First pass: picks the selection in exclusive categories and in every album, before any
        // option is applied.
        val selectDefault = SelectDefaultBeauties(this)
        items.forEach { category ->
            if (category.beautyCategoryExtra.exclusive) {
                selectDefault(category.beautyList)
            }
            category.beautyList.filter { it.isCollectionType }.forEach { album ->
                album.childList?.let { selectDefault(it) }
            }
        }
        // Second pass: in albums only the selected children are applied and never the album
        // itself; in exclusive categories only the selected option is applied.
        items.forEach { category ->
            category.beautyList.forEach { beauty ->
                if (beauty.isCollectionType) {
                    beauty.childList?.filter { it.selected }?.forEach { apply(it) }
                } else if (!category.beautyCategoryExtra.exclusive || beauty.selected) {
                    apply(beauty)
                }
            }
        }
        // The queue starts only after every missing package from this pass has been queued by
        // apply.
        downloadManager.startQueue()
        // Published even when nothing was added, so observers get the list once loading finishes.
        LiveDataUtils.updateValue(categoryLiveData, ArrayList(composerNodes))
    }

    fun onDownloadStateChanged(beauty: ComposerBeauty) {
        // Asks the download manager, creating it if needed; the value is true only for state 8.
        LiveDataUtils.updateValue(downloadState, downloadManager.getDownloadState(beauty) == 8)
    }

    fun onBeautySelected(beauty: ComposerBeauty) {
        // Saved under the current gender before observers are told.
        persistence.saveBeauty(beauty, gender)
        LiveDataUtils.updateValue(composerLiveData, beauty)
    }

    fun updateSelectedBeauty(beauty: ComposerBeauty) {
        persistence.setSelectedBeauty(gender, persistence.getBeautyName(gender, beauty))
    }

    override fun apply(beauty: ComposerBeauty) {
        // Unsupported or unusable options are dropped without touching the list or the option's
        // flags.
        if (!isSupported(beauty) || !BeautyEffectUtils.isApplicable(beauty)) {
            return
        }
        // An option of an exclusive category or an album is on the camera only while selected.
        if (BeautyEffectUtils.isSelectionBound(beauty) && !beauty.selected) {
            return
        }
        // The option is queued ahead of the others and nothing is published now; its flags stay as
        // they were.
        if (!downloadManager.isDownloaded(beauty)) {
            downloadManager.addPriorityTask(BeautyDownload(beauty))
            return
        }
        // The new nodes read their values from persistence, so applying again picks up values
        // saved by setEffectValue.
        val items = getCategoryItems(beauty)
        // Each sibling's nodes are removed and its flag is cleared, so only one option per
        // exclusive category or album stays on.
        exclusiveSiblings(beauty).forEach { other ->
            composerNodes.removeAll { it.effectId == other.effect.effectId }
            other.setAdd2Nodes(false)
        }
        // Removing the option's own nodes first makes a repeat apply replace them rather than add
        // duplicates: applying A twice leaves A's nodes in the list once.
        composerNodes.removeAll { it.effectId == beauty.effect.effectId }
        composerNodes.addAll(items)
        beauty.setAdd2Nodes(true)
        LiveDataUtils.updateValue(categoryLiveData, ArrayList(composerNodes))
        LiveDataUtils.updateValue(composerLiveData, beauty)
    }

    /** The options an option replaces on the camera: the rest of its exclusive category, or of its album. */
    private fun exclusiveSiblings(beauty: ComposerBeauty): List<ComposerBeauty> {
        val category = categories.firstOrNull { it.categoryResponse.id == beauty.categoryId } ?: return emptyList()
        // For a child of an album, the siblings are the album's other children; if the album is
        // not found in the category, there are none.
        if (!beauty.parentId.isNullOrEmpty()) {
            return category.beautyList.firstOrNull { it.effect.effectId == beauty.parentId }
                ?.childList.orEmpty().filter { it != beauty }
        }
        // Otherwise the siblings are every other entry of an exclusive category, albums included;
        // a non-exclusive category gives none.
        return if (beauty.categoryExclusive) category.beautyList.filter { it != beauty } else emptyList()
    }

    override fun setPanelVisible(isVisible: Boolean, gender: BeautyGender) {
        // From here on, exclusion and stored values use this gender.
        this.gender = gender
        // Loading shows only while the panel is visible and no categories are stored yet.
        LiveDataUtils.updateValue(loadingState, isVisible && categories.isEmpty())
    }

    override fun setEnabled(beauty: ComposerBeauty, enabled: Boolean) {
        beauty.enable = enabled
        // Disabling removes the option's nodes; enabling does not put them back, which takes a
        // later apply.
        if (!enabled) {
            removeEffect(beauty)
        }
    }

    override fun selectCategory(categoryId: String) {
        // Each category whose id matches ends selected and the rest are deselected; the index
        // saved is the category's position in the stored list. An unknown id deselects all and
        // saves nothing.
        categories.forEachIndexed { index, category ->
            category.selected = category.categoryResponse.id == categoryId
            if (category.selected) {
                persistence.setSelectedPosition(index)
            }
        }
    }

    override fun reportMissingFilter(beauty: ComposerBeauty) {
        ErrorReporter.logError("beauty package missing: " + beauty.effect.effectId)
        // Clears the option's red dot, if a host was set.
        filterCallback?.onRedDotChanged(beauty, false)
    }

    override fun getFilterNames(): SafeMutableLiveData<List<Pair<String, Int>>> = filterNames

    override fun getCategories(): List<BeautyCategory> = categories

    override fun getResourcePath(beauty: ComposerBeauty): String? =
        if (downloadManager.isDownloaded(beauty)) beauty.effect.unzipPath else null

    override fun getEffectValue(beauty: ComposerBeauty, categoryId: String, defaultValue: Float): Float =
        persistence.getBeautyValue(beauty, gender, categoryId, defaultValue)

    override fun setEffectValue(beauty: ComposerBeauty, categoryId: String, value: Float) {
        persistence.saveBeautyValue(beauty, gender, categoryId, value)
        // Only the node with this effect id and tag is updated; if the option is not on the
        // camera, the value is just saved and used when it is applied.
        val index = composerNodes.indexOfFirst { it.effectId == beauty.effect.effectId && it.tag == categoryId }
        if (index >= 0) {
            composerNodes[index] = composerNodes[index].copy(value = value)
            LiveDataUtils.updateValue(categoryLiveData, ArrayList(composerNodes))
        }
    }

    override fun removeEffect(beauty: ComposerBeauty) {
        // Publishes only if a node was removed; the option's flag is cleared either way.
        if (composerNodes.removeAll { it.effectId == beauty.effect.effectId }) {
            LiveDataUtils.updateValue(categoryLiveData, ArrayList(composerNodes))
        }
        beauty.setAdd2Nodes(false)
    }

    override fun isSupported(beauty: ComposerBeauty): Boolean = beauty.enable && !isExcluded(beauty)

    override fun getCategoryItems(beauty: ComposerBeauty, ignoreTypeFilter: Boolean, ignoreSupportFilter: Boolean): List<BeautyPanelItem> {
        // Example: a disabled option gives no nodes unless ignoreSupportFilter is true, and an
        // album gives none unless ignoreTypeFilter is true.
        if (!ignoreSupportFilter && !isSupported(beauty)) {
            return emptyList()
        }
        if (!ignoreTypeFilter && beauty.isCollectionType) {
            return emptyList()
        }
        // One node per item: each takes the stored value if there is one, else the item's default,
        // and gets an empty path when the package has no unzip path.
        return beauty.beautifyExtra.items.orEmpty().map {
            BeautyPanelItem(beauty.effect.effectId, beauty.effect.unzipPath ?: "", it.tag,
                getEffectValue(beauty, it.tag, it.value), beauty.effect.extra)
        }
    }

    /** Overload that the download listener uses: both filters on. */
    fun getCategoryItems(beauty: ComposerBeauty): List<BeautyPanelItem> = getCategoryItems(beauty, false, false)

    override fun applyWithListener(beauty: ComposerBeauty, listener: BeautyController.CategoryListener?) {
        // Snapshots taken around apply let the listener compare the two lists; when apply only
        // queued a download, both are equal. The gender flag goes in the last argument.
        val older: List<BeautyPanelItem> = ArrayList(composerNodes)
        apply(beauty)
        val newer: List<BeautyPanelItem> = ArrayList(composerNodes)
        listener?.onCategoriesDiff(older, newer, gender.flag)
    }

    override fun setFilterCallback(callback: FilterTagReporter.ItemHost) {
        filterCallback = callback
    }

    /** Fetches the panel's categories; the callback is kept for the panel. */
    override fun setEffectCallback(categoryId: String?, callback: BeautyService.PanelCallback?) {
        // The callback is stored before the null check, so a null id keeps its callback too.
        panelCallbacks[categoryId] = callback
        val panel = categoryId ?: return
        // Loading turns on before the fetch and off on either answer, before the listener runs.
        LiveDataUtils.updateValue(loadingState, true)
        val listener = EffectChannelListener(this, callback)
        effectProvider().fetchChannelResponse(panel, false, true, object : g {
            override fun onSuccess(result: EffectChannelResponse) {
                LiveDataUtils.updateValue(loadingState, false)
                listener.onSuccess(result)
            }

            override fun a(e: d) {
                LiveDataUtils.updateValue(loadingState, false)
                listener.onFail(EffectTask2(e.b, e.d))
            }
        })
    }

    override fun getDisplayList(): UniqueList<BeautyPanelItem> = composerNodes

    override fun getComposerLiveData(): SafeMutableLiveData<ComposerBeauty> = composerLiveData

    override fun getLoadingState(): SafeMutableLiveData<Boolean> = loadingState

    override fun getDownloadState(): SafeMutableLiveData<Boolean> = downloadState

    override fun getCategoryLiveData(): SafeMutableLiveData<List<BeautyPanelItem>?> = categoryLiveData

    /**
     * Returns the download manager, creating it if needed; the list adapter reads download states
     * through it.
     */
    override fun getFilterChecker(): BeautyDownloadManager = downloadManager

    override fun getFilterConfig(): BeautyFilterConfig = filterConfig
}
