/*
 * Loads POI awemes into a flow feed. It first uses a one-shot cached page, then shows a loading
 * spinner while the fragment is not ready, and otherwise falls back to the parent's loader.
 * getCachedView stores findViewById results in a map that is cleared when the view is destroyed. A
 * PoiDetailPlaceholder event hides the spinner and reloads, but only while the view is valid.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.PoiAwemeFlowModel
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel
import com.ss.android.ugc.aweme.poi.ui.PoiAwemeFlowPresenter
import com.ss.android.ugc.aweme.poi.ui.PoiFeedBasePresenter
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailPlaceholder
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiStatusWidget
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment showing POI awemes in a flow feed.
 * */
class PoiAwemeFlowFeedFragment : PoiFlowFeedFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        // A null entry triggers a fresh findViewById, whether the id was never looked up or an
        // earlier lookup missed. If the fragment has no root view yet, this returns null without
        // caching anything.
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun loadData() {
        val data = PoiAwemeFlowCache.getCachedData()
        if (data != null) {
            val items = data.items
            val cursor = data.getCursor()
            val hasMore = data.isHasMore
            (getFeedModel() as PoiAwemeFlowModel).setItems(items, cursor, hasMore)
            // Cached data is used only once
            PoiAwemeFlowCache.clearCachedData()
            return
        }

        // When the fragment is not ready, only the spinner is shown. The later
        // PoiDetailPlaceholder event hides it and calls reloadData.
        if (!isReady) {
            (getCachedView(R.id.poi_status) as PoiStatusWidget)
                .showLoading()
            return
        }
        super.loadData()
    }

    override fun createPresenter(): PoiFeedBasePresenter<*> = PoiAwemeFlowPresenter(this)

    override fun createModel(): PoiFeedModel = PoiAwemeFlowModel(65441)

    override fun isFlowMode() = true

    fun onLongId(id: Long) {
        // do nothing
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the parent tears down the view keeps stale View references from being
        // returned once the view is rebuilt.
        clearViewCache()
    }

    @Subscribe
    fun onEvnet(event: PoiDetailPlaceholder) {
        if (isViewValid) {
            (getCachedView(R.id.poi_status) as PoiStatusWidget).hideLoading()
            reloadData()
        }
    }
}
