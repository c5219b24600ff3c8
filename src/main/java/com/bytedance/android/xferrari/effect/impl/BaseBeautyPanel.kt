/*
 * Wraps a composer beauty panel for an activity and relays its events to a BeautyPanelListener. A
 * lazily built BeautyManager loads panel data and stores values through the inner
 * BeautyDataProvider, and the panel view built on that manager reports node, batch and replace
 * changes. Those changes are mapped through the subclass's BeautyEffectManager. Node values are
 * kept in the models as proportions, one hundredth of the 0..100 values the panel uses. Effects
 * reported by composerInfoLiveData collect in selectedEffects, which is re-sent to the listener as
 * path:tag:value strings. The first call to showPanel or observeComposerInfo creates the manager
 * and starts the data load.
 */
package com.bytedance.android.xferrari.effect.impl

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bytedance.android.xferrari.effect.entity.XQBeautyModel
import com.bytedance.android.xferrari.log.XLog
import com.bytedance.android.xferrari.service.log.XQLogService
import com.bytedance.android.xferrari.storage.keva.XQKeva
import com.bytedance.common.utility.io.FileUtils
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import com.ss.android.ugc.aweme.tools.beauty.ComposerPanelFactory
import com.ss.android.ugc.aweme.tools.beauty.config.BeautyFeatureFlags
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyBuriedListener
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyDataSource
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyEffectType
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyManager
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyManagerFactory
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService
import com.ss.android.ugc.aweme.tools.beauty.service.callback.BeautyLoadCallback
import my.maya.core.service.locator.ServiceLocator

/**
 * @desc 原始的美颜面板
 */
abstract class BaseBeautyPanel(
    val activity: AppCompatActivity,
    private val panelViewGroup: ViewGroup,
    val panel: String,
    val gender: Int,
    private var xqKeva: XQKeva
) {
    /**
     * Callbacks through which the panel reports clicks, node changes, category changes, loading
     * state and ready model strings to its owner.
     */
    interface BeautyPanelListener {
        /**
        * 美颜点击
        */
        fun onBeautyClick(beauty: ComposerBeauty)

        /**
        * 批量添加特效
        */
        fun onBatchAdd(list: List<XQBeautyModel>, intensity: Int)

        /**
        * 特效变化
        */
        fun onBeautyReplace(oldList: List<XQBeautyModel>, newList: List<XQBeautyModel>, intensity: Int)

        /**
        * 节点变化
        */
        fun onNodeUpdate(s: String, nodeTag: String, value: Float)

        /**
        * 分类选择变化
        */
        fun onCategorySelected(category: BeautyCategory)

        /**
        * @param beautyModels 美颜具体的模型
        * @param intensity 默认最大强度
        */
        fun onBeautyModelsReady(beautyModels: List<String>, intensity: Int)

        fun onPanelLoading(isLoading: Boolean)
    }

    /**
     * Every call site uses a safe call, so events that arrive while this is null are dropped.
     */
    var listener: BeautyPanelListener? = null
    /**
     * Set by showPanel and hidePanel, and also by the view's onShow and onHide callbacks, so
     * togglePanel follows the view even when it hides itself.
     */
    var isPanelShown = false
    /**
     * Null until showPanel picks the first category or the tracker reports a category click; a
     * click with a null category sets it back to null.
     */
    var selectedCategory: BeautyCategory? = null
    /**
     * Only grows in this class: observeComposerInfo adds models it has not seen before, and no
     * code here removes them.
     */
    val selectedEffects: MutableList<XQBeautyModel> = mutableListOf()

    abstract fun getToolineGender(gender: Int):BeautyGender
    abstract fun getResourceManager(): BeautyEffectManager
    /**
     * Passed as the first argument of BeautyFilterConfig when the manager is built; subclasses
     * override it to change the group.
     */
    open fun getAbGroup() = 0
    abstract fun onCategoryChanged(categoryName:String)
    abstract fun onBeautySelected(intensityInfo:String)

    /**
     * Reading this first forces beautyManager to be built, which in turn starts loadBeautyData.
     * The view gets a ComposerNodeListener for node events and a BeautyPanelTrackerListener for
     * clicks.
     */
    private val beautyView: BeautyService by lazy {
        val composer =  ComposerPanelFactory(beautyManager.beautyService, BeautyPanelTrackerListener()).create(activity, panelViewGroup, ComposerNodeListener(), false)
        composer
    }

    /**
     * Built on first access. It sets the mapped gender on the service before loadBeautyData, so
     * the load runs for that gender. ComposerDataCallback only logs the outcome; categories reach
     * the resource manager only through the provider's savePanelData2Local.
     */
    internal val beautyManager: BeautyManager by lazy {
        XLog.info("XQ_Toolline", "$PANEL_TAG # initBeautyManager, ab_group = ${getAbGroup()}")
        val config = BeautyFilterConfig(getAbGroup(), "", true)
        config.isULike2ComposerTagValueConvert = false
        val beautyManager = BeautyManagerFactory.create("xs", config, BeautyDataProvider(), { })
        val toolineGender = getToolineGender(gender)
        XLog.info("XQ_Toolline", "$PANEL_TAG # initBeautyPanel business, gender=$gender, toolline_defined_gender=$toolineGender, isWomen=${gender == 1}")
        beautyManager.beautyService.setGender(toolineGender)
        beautyManager.loadBeautyData(panel, ComposerDataCallback())
        beautyManager
    }

    /**
     * Flattens every node of each usable model into one string. For example, a model at /m/a with
     * nodes {smooth=0.5, white=0.2} yields "/m/a:smooth:0.5" and "/m/a:white:0.2". A model is
     * skipped if isValid() fails or its path does not exist on disk.
     */
    fun reloadBeautyModels(beautyModels: List<XQBeautyModel>) {
        val list = ArrayList<String>()
        beautyModels.forEach {
            if (it.isValid() && FileUtils.exists(it.path)) {
                it.nodesValues.forEach { nodeMap ->
                    list.add("${it.path}:${nodeMap.key}:${nodeMap.value}")
                }
            }
        }
        // When nothing survives the filter, the listener is not called, but the log below is still
        // written.
        if (list.isNotEmpty()) {
            listener?.onBeautyModelsReady(list, MAX_COUNT)
        }
        XLog.info("XQ_Toolline",
            "$PANEL_TAG # onReloadBeautyModel" +
                "input list size=${beautyModels.size}, content=${beautyModels}," +
                " ready list size=${list.size}, content=${list}")
    }

    /**
     * Feature flags are set up before beautyManager is read, because this read may be the one that
     * creates the manager. The observer is tied to the activity's lifecycle.
     */
    fun observeComposerInfo() {
        BeautyFeatureFlags.init(activity.application)
        BeautyFeatureFlags.setEnabled(true)
        beautyManager.composerInfoLiveData.observe(activity, Observer<List<BeautyItem>> { list ->
            list?.forEach { composerInfo ->
                XLog.info("XQ_Toolline", "$PANEL_TAG # beautyManager observer composerInfo $composerInfo")
                // Items whose effectId has no model in the resource manager are ignored. Because
                // of the contains check, each model enters the list only once.
                val beautyModel = getResourceManager().getEffect(composerInfo.effectId)
                if (beautyModel != null && !selectedEffects.contains(beautyModel)) {
                    selectedEffects.add(beautyModel)
                }
            }
            // The whole accumulated list is re-sent on every emission, not just the new items.
            reloadBeautyModels(selectedEffects)
        })
    }

    /**
     * 保存选中的美颜
     */
    inner class BeautyDataProvider : BeautyDataSource() {
        /**
         * Always reports zero.
         */
        override fun getCount(): Int {
            return 0
        }

        override fun onGenderChanged(gender: Int) {
        }

        /**
         * Scales the panel value down before storing it, so 80 is saved as 0.8. A null tag is
         * stored under "no_tag". The target model is whatever getEffectWithExtra returns for the
         * effect id and unzip path.
         */
        override fun saveBeautyTagValue(composerBeauty: ComposerBeauty, gender: BeautyGender, tag: String?, value: Float) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # saveBeautyTagValue ${composerBeauty.effect.effectId}-${composerBeauty.effect.name}，gender=$gender,$tag，$value")
            getResourceManager().getEffectWithExtra(composerBeauty.effect.effectId, composerBeauty.effect.unzipPath).also {
                it.setName(composerBeauty.effect.name)
                it.setNodeValue(tag ?: "no_tag", value / 100f)
                it.gender = BeautyEffectManager.genderIndex(gender)

            }
        }

        override fun saveSelectedAlbum(composerBeauty: ComposerBeauty, gender: BeautyGender) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # saveSelectedAlbum ${composerBeauty},gender=$gender")
        }

        /**
         * Appends to the resource manager's categories without clearing, so a second call adds the
         * same categories again.
         */
        override fun savePanelData2Local(response: List<BeautyCategory>) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # savePanelData2Local size=$response")
            val resourceManager = getResourceManager()
            XLog.debug("XQ_Toolline", "XQBaseBeautyResController, initBeautyComposerValue=${response.size}")
            resourceManager.categories.addAll(response)
        }

        /**
         * No album, category or beauty selection is kept, so every getSelected* method here
         * returns null.
         */
        override fun getSelectedAlbum(gender: BeautyGender, parentBeauty: ComposerBeauty): String? {
            XLog.info("XQ_Toolline", "$PANEL_TAG # getSelectedAlbum gender=$gender,${parentBeauty.categoryId},${parentBeauty.parentId}")
            return null
        }

        override fun getSelectedCategory(gender: BeautyGender): String? {
            XLog.info("XQ_Toolline", "$PANEL_TAG # getSelectedCategory gender=$gender")
            return null
        }

        /**
         * Returns the stored value when there is one, otherwise the panel's default, both on the
         * 0..100 scale. With a default of 60: no model gives 60 and creates a model holding 0.6. A
         * model holding 0.3 for the tag gives 30. A model without the tag stores 0.6 and gives 60.
         */
        override fun getBeautyTagValue(composerBeauty: ComposerBeauty, gender: BeautyGender, tag: String?, value: Float): Float {
            var proportion = 0f
            getResourceManager().let {
                val tag = tag ?: "no_tag"
                proportion = value / 100f
                val beautyEffect = composerBeauty.effect
                val effectId = beautyEffect.effectId
                val beautyModel = it.getEffect(effectId)
                if (beautyModel == null) {
                    // With no model and a default of 0, nothing is created and 0 is returned.
                    if (proportion > 0) {
                        it.getEffectWithExtra(beautyEffect.effectId, beautyEffect.unzipPath).also { beautyModel ->
                            beautyModel.setNodeValue(tag, proportion)
                            beautyModel.setName(beautyEffect.name)
                            beautyModel.gender = BeautyEffectManager.genderIndex(gender)
                        }
                    }
                } else {
                    beautyModel.setName(beautyEffect.name)
                    beautyModel.gender = BeautyEffectManager.genderIndex(gender)
                    // 没有保存过的节点值时写入默认值
                    proportion = beautyModel.nodesValues[tag] ?: run {
                        beautyModel.setNodeValue(tag, proportion)
                        proportion
                    }

                }
            }
            XLog.info("XQ_Toolline", "XSBeautyPanel# getBeautyTagValue ${composerBeauty.effect.effectId}-${composerBeauty.effect.name}，gender=$gender,$tag，$proportion $value")

            return proportion * 100
        }

        override fun saveSelectedBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # saveSelectedBeauty ${composerBeauty},gender=$gender")
        }

        override fun getSelectedBeauty(gender: BeautyGender, tag: String?): String? {
            XLog.info("XQ_Toolline", "$PANEL_TAG # getSelectedBeauty $tag,gender=$gender")
            return null
        }

        override fun saveSelectedCategory(gender: BeautyGender, tag: String?) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # saveSelectedCategory gender=$gender,$tag")
        }

        /**
         * Turns an empty category list into null, so the caller is told no local data exists until
         * savePanelData2Local has filled it.
         */
        override fun getPanelDataFromLocal(): List<BeautyCategory>? {
            XLog.info("XQ_Toolline", "$PANEL_TAG# getPanelDataFromLocal")
            return  getResourceManager().categories.
            let {
                if (it.isEmpty()) null else it
            }
        }

    }

    fun getCategoryName(): String {
        // Falls back to "美颜" when no category is selected or the selected one has no name.
        return selectedCategory?.categoryResponse?.name ?: "美颜"
    }

    fun showPanel() {
        isPanelShown = true
        beautyView.show()
        // Defaults to the first loaded category. If none are loaded yet, no category is selected
        // and neither callback below runs.
        if (selectedCategory == null) {
            selectedCategory = getResourceManager().categories.firstOrNull()
        }
        // Runs on every show, so the listener and the subclass are told about the current category
        // again each time the panel opens.
        selectedCategory?.let { category ->
            listener?.onCategorySelected(category)
            onCategoryChanged(getCategoryName())
        }
    }

    fun togglePanel() {
        if (isPanelShown) {
            hidePanel()
        } else {
            showPanel()
        }
    }

    /**
     * Returns true only if the panel was shown and is now hidden, so callers can tell whether the
     * call had any effect.
     */
    fun hidePanel():Boolean {
        if(isPanelShown) {
            beautyView.hide()
            isPanelShown = false
            return true
        }
        return false
    }

    protected inner class ComposerDataCallback : BeautyLoadCallback {

        /**
         * Logs through XQLogService only if the service is registered; the message holds the panel
         * name but not the exception.
         */
        override fun onFail(e: Exception) {
            val content = "$PANEL_TAG # initComposerData onFail panel=${panel}"
            ServiceLocator.getService(XQLogService::class.java)?.error("XQ_Toolline", content)
        }

        override fun onSuccess(response: List<BeautyCategory>) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # initComposerData onSuccess panel=${panel}, $response")
        }
    }



    /**
     * Feeds models loaded by the resource manager straight into reloadBeautyModels.
     */
    protected inner class BeautyValueLoadCallback : BeautyEffectManager.EffectsLoadCallback {

        override fun onEffectsLoaded(XQBeautyModels: List<XQBeautyModel>) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # loadBeauTyDefaultValue ${XQBeautyModels.size}")
            reloadBeautyModels(XQBeautyModels)
        }
    }

    protected inner class ComposerNodeListener : BeautyService.BeautyViewListener {
        override fun checkNodeExclusion(nodePath: String, nodeKey: String): IntArray {
            XLog.info("XQ_Toolline", "$PANEL_TAG # beauty checkComposerNodeExclusion $nodePath,$nodeKey")
            // Returns an empty array, so no node is ever reported as excluded.
            return IntArray(0)
        }

        /**
         * Removes the old items from the resource manager before applying the new ones. The
         * listener receives the model lists those two calls return, along with the view's third
         * argument.
         */
        override fun onBeautyReplace(oldPaths: List<BeautyItem>, newPaths: List<BeautyItem>, p2: Int) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # beauty replaceNodes $oldPaths,$newPaths,$p2")
            val old = getResourceManager().removeComposerInfos(oldPaths)
            val new = getResourceManager().applyComposerInfos(newPaths)
            listener?.onBeautyReplace(old, new, p2)
        }

        /**
         * Only the models that applyComposerInfos returns are forwarded, not the raw items.
         */
        override fun onBatchAdd(paths: List<BeautyItem>, p1: Int) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # beauty batchAddNodes $paths,$p1")
            val added = getResourceManager().applyComposerInfos(paths)
            listener?.onBatchAdd(added, p1)
        }

        override fun onNodeUpdate(path: String, nodeTag: String, value: Float) {
            // Forwards the view's path, tag and value unchanged; unlike the data provider, it does
            // not scale the value.
            listener?.onNodeUpdate(path, nodeTag, value)
            XLog.info("XQ_Toolline", "$PANEL_TAG # beauty updateComposerNode $path,$nodeTag,$value")
        }

        override fun onBeautyTypeChanged(type: BeautyEffectType, p1: Int, p2: Boolean) {
        }

        override fun onLoading(p0: Boolean) {
        }

        /**
         * Keeps isPanelShown in step when the view hides on its own, and reports false to
         * onPanelLoading.
         */
        override fun onHide() {
            listener?.onPanelLoading(false)
            isPanelShown = false
        }

        /**
         * Mirrors onHide: the flag becomes true and onPanelLoading receives true.
         */
        override fun onShow() {
            isPanelShown = true
            listener?.onPanelLoading(true)

        }

    }

    /**
     * Mostly logging. Only beauty clicks and category clicks change state or reach the listener.
     */
    protected inner class BeautyPanelTrackerListener : BeautyBuriedListener {
        override fun onCategoryEnabled(p0: Boolean) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # buryEnableBeautyCategory ")
        }

        override fun onBeautifyDismiss() {}

        override fun onBeautifyClick(beauty: ComposerBeauty?) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # buryClickBeautify $beauty")
            // A null beauty is ignored. Otherwise the listener gets the click and the subclass
            // gets the effect's name through onBeautySelected.
            beauty?.let {
                listener?.onBeautyClick(it)
                onBeautySelected(it.effect.name)
            }

        }

        override fun onBeautifyEntrance() {
            XLog.info("XQ_Toolline", "$PANEL_TAG # buryBeautifyEntrance ")
        }

        override fun onBeautySelect(composer: ComposerBeauty?) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # burySelectBeautify $composer")
        }

        override fun onBeautyReset(composer: ComposerBeauty?) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # buryResetBeautify $composer")
        }

        override fun onCategoryClick(category: BeautyCategory?) {
            XLog.info("XQ_Toolline", "$PANEL_TAG # buryClickBeautyCategory $category")
            // The subclass hook runs before the listener. A null category resets the name to the
            // fallback and skips the listener call.
            selectedCategory = category
            onCategoryChanged(getCategoryName())
            category?.let { listener?.onCategorySelected(it) }
        }
    }

    companion object {
        const val PANEL_TAG = "XQBaseBeautyPanel"
        /**
         * Sent as the intensity argument of every onBeautyModelsReady call.
         */
        private var MAX_COUNT = 10000
    }
}
