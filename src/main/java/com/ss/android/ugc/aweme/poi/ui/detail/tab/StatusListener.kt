/*
 * Turns presenter status callbacks into PoiStatusWidget calls on the fragment's poi_status view,
 * which is looked up through the fragment's view cache. Each call assumes that view exists and is
 * a PoiStatusWidget.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.ui.PoiStatusContract
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiStatusWidget

class StatusListener(private val fragment: PoiFlowFeedFragment) : PoiStatusContract.StatusCallback {
    override fun onStatusReset() {
        (fragment.getCachedView(R.id.poi_status) as PoiStatusWidget).reset(false)
    }

    override fun onErrorShow() {
        (fragment.getCachedView(R.id.poi_status) as PoiStatusWidget).showError()
    }

    override fun onLoadingStart() {
        (fragment.getCachedView(R.id.poi_status) as PoiStatusWidget).showLoading()
    }

    override fun onLoadingEnd() {
        (fragment.getCachedView(R.id.poi_status) as PoiStatusWidget).hideLoading()
    }
}
