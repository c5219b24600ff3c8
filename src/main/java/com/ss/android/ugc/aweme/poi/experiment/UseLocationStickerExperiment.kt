/*
 * Boolean groups for the insert_select_poi_sticker key. False is marked as the default, and true
 * is the other group.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * 是否启用位置组件
 */
@ABKey("insert_select_poi_sticker")
object UseLocationStickerExperiment {
    @Group(true) const val DEFAULT = false
    @Group const val USE_LOCATION_STICKER = true
}
