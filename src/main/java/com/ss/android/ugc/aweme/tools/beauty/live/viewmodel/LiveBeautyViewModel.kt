/*
 * Holds shared state for beauty, filter and makeup: effect and item models, three labels, an
 * effectInfo triple and a selected tab that starts at 1. It builds two service holders under
 * distinct keys, wrapping the beauty one in BeautyAdapterWithService and the makeup one in
 * FilterServiceAdapter. effectState and liveBeautyService are lateinit, so they must be assigned
 * before being read.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.tools.beauty.live.filter.BeautyAdapterWithService
import com.ss.android.ugc.aweme.tools.beauty.live.filter.FilterServiceAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveBeautyService
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyServiceHolder

class LiveBeautyViewModel {
    lateinit var effectState: BeautyLiveViewModel
    var beautyItem: BeautyLiveViewModel? = null
    var makeupItem: LiveBeautyEffectState? = null

    var beautyLabel: String = ""
    var filterLabel: String = ""
    var makeupLabel: String = ""
    lateinit var liveBeautyService: LiveBeautyService

    private val beautyServiceHolder = BeautyServiceHolder("LIVE_DOUYIN_BEAUTY")
    val beautyController =
        BeautyAdapterWithService(beautyServiceHolder)

    private val  makeupServiceHolder = BeautyServiceHolder("LIVE_DOUYIN_MAKEUP")
    val makeupController = FilterServiceAdapter(makeupServiceHolder)

    val effectInfo = MutableLiveData<Triple<String, String, String>>()

    //当前选中
    var selectedTab = MutableLiveData(1)

    companion object
}
