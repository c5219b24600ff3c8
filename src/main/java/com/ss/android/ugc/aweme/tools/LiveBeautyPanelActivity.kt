/*
 * Puts the live beauty combine panel in a fragment at the bottom of the page and records every
 * change the panel makes through RoomCamera as strings in applied. One BeautyServiceImpl with
 * panel key live feeds both the beauty and makeup tab states. BeautyLiveViewModel drives the
 * filter tab from filterRepository. The fragment is committed synchronously. After that, the
 * filter panel's effects are fetched; on success they are converted to filters and put into that
 * repository on the UI thread.
 */
package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.internal.main.FilterRepositoryImpl
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.photo.setfilter.EffectPhotoSetFilterActivity
import com.ss.android.ugc.aweme.tools.beauty.live.filter.BaseBeautyAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveBeautyPanelActions
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveBeautyService
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveFilterActions
import com.ss.android.ugc.aweme.tools.beauty.live.view.LiveBeautyCombinePanelFragment
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.BeautyLiveViewModel
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.LiveBeautyEffectState
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyServiceHolder
import com.ss.android.ugc.aweme.tools.beautycore.download.FilterTagReporter
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyServiceImpl
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.k
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * A live room's beauty panel (the combine panel: beauty, makeup and filter tabs) at the bottom of
 * the page: the beauty tabs list the effect platform's beauty panel, the filter tab its filter
 * panel. What the panel puts on the room's camera is kept in [applied], one line a node or filter.
 */
class LiveBeautyPanelActivity : AppCompatActivity() {
    @JvmField
    val applied = ArrayList<String>()
    lateinit var panel: LiveBeautyCombinePanelFragment
    /**
     * The filter view model and the fetch callback share this one repository, so the filters the
     * fetch puts in are the ones the view model reads.
     */
    private val filterRepository = FilterRepositoryImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.live_beauty_title)
        val root = FrameLayout(this)
        val bottom = FrameLayout(this).apply { id = R.id.live_beauty_panel_host }
        root.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setContentView(root)

        val fetcher = { ServiceManager.get().getService(EffectFetcher::class.java) }
        val service = BeautyServiceImpl.Builder()
            .setPanelKey("live")
            .setEffectProvider(fetcher)
            .setFilterConfig(BeautyFilterConfig(-1, "", true))
            .setGson(Gson())
            .build()
        service.showPanel("beautify")
        // One camera object serves as the composer of both tab states, as the live service's panel
        // actions and as the filter view model's beautyService, so every tab writes to the same
        // applied list.
        val camera = RoomCamera()
        val beautyState = beautyState(service.beautySource, camera, "LIVE_BEAUTY")
        val makeupState = beautyState(service.beautySource, camera, "LIVE_MAKEUP")
        val liveService = LiveBeautyService(activity = this, beautyPanelActions = camera)
        // Inside apply, filterRepository and beautyService resolve to the view model's properties
        // first. The activity's repository therefore needs the this@ qualifier; without it, the
        // property would be assigned to itself.
        val filters = BeautyLiveViewModel().apply {
            context = this@LiveBeautyPanelActivity
            this.liveService = liveService
            filterRepository = this@LiveBeautyPanelActivity.filterRepository
            beautyService = camera
        }
        panel = LiveBeautyCombinePanelFragment().apply {
            viewModel = LiveBeautyCombinePanelFragment.CombineState(
                beautyState = beautyState, makeupState = makeupState, filterData = filters, beautyService = liveService)
        }
        // commitNow performs the add at once, so the fragment is attached before the fetch below
        // is started.
        supportFragmentManager.beginTransaction().add(R.id.live_beauty_panel_host, panel).commitNow()
        // If fetcher() returns null, no fetch is made. The filter panel name comes from
        // EXTRA_FILTER_PANEL and defaults to filter.
        fetcher()?.fetchPanelEffects(intent.getStringExtra(EXTRA_FILTER_PANEL) ?: "filter", object : k {
            override fun onSuccess(result: Any?) {
                // The result is handled on the UI thread. A result that is not an
                // EffectChannelResponse is ignored. Otherwise the effects of all categories are
                // flattened into one list in category order and each becomes a filter; for
                // example, categories of 3 and 2 effects give 5 filters.
                runOnUiThread {
                    (result as? EffectChannelResponse)?.let { response ->
                        filterRepository.updateFilters(response.categoryResponseList.flatMap { it.totalEffects }.map { EffectPhotoSetFilterActivity.toFilter(it) })
                    }
                }
            }

            override fun a(e: d) {
                Log.e("LiveBeautyPanelActivity", "filter panel fetch failed: $e")
            }
        })
    }

    /**
     * Builds one tab's state. The beauty and makeup tabs share the controller and the camera and
     * differ only in the key given to BeautyServiceHolder. Each call creates its own TagSource and
     * CallbackHolder.
     */
    private fun beautyState(controller: BeautyController, camera: RoomCamera, key: String) =
        LiveBeautyEffectState().apply {
            beautyConfig = controller
            beautySource = TagSource(controller)
            effectComposer = camera
            beautyStore = BaseBeautyAdapter(BeautyServiceHolder(key))
            callbackHolder = LiveBeautyEffectState.CallbackHolder()
        }

    /** The options of the panel's categories; a seen option's "new" dot is remembered. */
    private class TagSource(private val controller: BeautyController) : LiveBeautyEffectState.LiveBeautySource {
        private val tags = FilterTagReporter()

        override fun updateRedDot(beauty: ComposerBeauty, show: Boolean) {
            // An option with no effect is still reported, with an empty id and no update time.
            tags.updateTag(beauty.effect?.effectId ?: "", show, beauty.effect?.tagsUpdatedAt)
        }

        /**
         * Joins the options of all categories into one list in category order; a category whose
         * beautyList is null adds nothing.
         */
        override fun getBeautyData() =
            LiveBeautyEffectState.LiveBeautyData(controller.getCategories().flatMap { it.beautyList ?: emptyList() })
    }

    /** The room's camera: it keeps what the panel puts on it in [applied]. */
    private inner class RoomCamera : LiveFilterActions, LiveBeautyPanelActions {
        /**
         * Each call appends a new entry, so three slider values leave three value lines for that
         * tag; the key is not recorded.
         */
        override fun setItemValue(beautyItem: BeautyItem, key: String, value: Float) {
            applied.add("value ${beautyItem.tag} $value")
        }

        override fun addItem(beautyItem: BeautyItem) {
            applied.add("beauty ${beautyItem.tag}")
        }

        /**
         * remove drops only the first matching entry, so a tag that was added twice keeps one
         * copy. The replacement is then appended at the end of the list.
         */
        override fun replaceItem(beautyItem: BeautyItem, replacement: BeautyItem) {
            applied.remove("beauty ${beautyItem.tag}")
            applied.add("beauty ${replacement.tag}")
        }

        override fun setFilterAtWithIntensity(index: Int, filterItem: FilterItem, intensity: Int) {
            applied.add("filter $index ${filterItem.name} $intensity")
        }

        override fun setFilterAt(index: Int, filterItem: FilterItem) {
        }

        /**
         * These three apply variants ignore the index and the list and record the item the same
         * way addItem does.
         */
        override fun applyItemAt(beautyItem: BeautyItem, index: Int, list: List<String>) = addItem(beautyItem)

        override fun applyBeautyItem(beautyItem: BeautyItem) = addItem(beautyItem)

        override fun applyItems(beautyItem: BeautyItem, list: List<String>) = addItem(beautyItem)

        override fun applyFilter(filterItem: FilterItem) {
            applied.add("filter ${filterItem.name}")
        }

        override fun setResourcePath(path: String) {
        }

        /**
         * clearSelection and reset both empty the whole list, including filter and value entries.
         */
        override fun clearSelection() {
            applied.clear()
        }

        /**
         * Removes only the first "beauty <tag>" entry; the tag's value entries stay.
         */
        override fun removeItemAt(beautyItem: BeautyItem, index: Int, list: List<String>) {
            applied.remove("beauty ${beautyItem.tag}")
        }

        override fun reset() = applied.clear()

        override fun restore() {
        }

        override fun save() {
        }

        override fun show() {
        }

        override fun hide() {
        }
    }

    companion object {
        const val EXTRA_FILTER_PANEL = "filter_panel"
    }
}
