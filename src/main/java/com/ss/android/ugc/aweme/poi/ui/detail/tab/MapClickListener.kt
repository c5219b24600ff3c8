/*
 * Map tap handler: after recording the click and dropping fast repeats, it lets the fragment
 * handle the tap, then, when the POI's map is available, asks the map view for a screenshot that
 * is delivered back to the fragment.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.poi.map.ScreenShotListener
import com.ss.android.ugc.aweme.poi.utils.PoiImageUtils

class MapClickListener internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153402).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // The fast-click test uses the fragment's root view rather than the tapped view.
        if (ClickGuard.isFastClick(fragment.view)) {
            return
        }
        fragment.handleMapClick()
        // handleMapClick has already run, so an unavailable map skips only the screenshot.
        if (PoiImageUtils.isMapUnavailable(fragment.poiStruct)) {
            return
        }
        val mapDelegate = fragment.mapDelegate
        if (mapDelegate != null) {
            // The fragment itself must implement ScreenShotListener; otherwise this cast throws
            // ClassCastException.
            val listener = fragment as ScreenShotListener
            if (!PatchProxy.proxy(
                    arrayOf<Any>(listener),
                    mapDelegate,
                    PoiMapDelegate.changeQuickRedirect,
                    false,
                    153608
                ).isSupported
            ) {
                mapDelegate.mapView.takeScreenShot(listener)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
