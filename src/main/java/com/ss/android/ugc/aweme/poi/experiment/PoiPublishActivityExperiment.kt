/*
 * Boolean groups for the poi_search_show_activity key. False is marked as the default group and
 * true is the other.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * 发布页检索框是否展示 “活动” 选项，默认不展示
 */
@ABKey("poi_search_show_activity")
object PoiPublishActivityExperiment {
    @Group(true) const val DEFAULT = false
    @Group const val SHOW_ACTIVITY = true
}
