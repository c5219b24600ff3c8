/*
 * Boolean groups for poi_client_remove_hide_location. False is the default group and true is the
 * removal group.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * 隐藏位置
 */
@ABKey("poi_client_remove_hide_location")
object PoiRemoveHideLocationExperiment {

    @Group(true) const val DEFAULT = false

    /** 移除隐藏位置 */
    @Group const val POI_REMOVE_HIDE_LOCATION = true
}
