/*
 * Holds the two boolean groups of the vs_support_map_local switch; only NO carries the annotation
 * flag a = true.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** AB实验：视觉搜索是否支持本地映射 */
@ABKey(a = "vs_support_map_local")
object VSSupportMapLocalExperiment {

    @Group
    val YES = true

    @Group(a = true)
    val NO = false
}
