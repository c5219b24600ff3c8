/*
 * Forwards a POI to the route presenter, but only once routing is switched on and a presenter has
 * been assigned. Both of these are public mutable fields set from outside this class.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.map.MapLayout
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.ui.PoiOptimizedRoutePresenter

/**
 * 路线规划
 */
class PoiRouteController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var enabled: Boolean = false;     // 是否允许使用路线规划

    var mapLayout: MapLayout? = null;   // 地图布局

    var presenter: PoiOptimizedRoutePresenter? = null;

    fun bindStruct(poiStruct: PoiStruct?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(poiStruct),
                this,
                changeQuickRedirect,
                false,
                153611
            ).isSupported
        ) {
            return
        }
        // When routing is disabled or no presenter is set, the call is dropped; a null struct is
        // passed through as it is.
        if (enabled && presenter != null) {
            presenter!!.bindPoi(poiStruct)
        }
    }


}
