package com.ss.android.ugc.aweme.tools.beautycore.service

import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.FilterTagReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData

/** The composer nodes on the camera, as the service hands them out (an empty live data when the controller keeps none). */
@Suppress("UNCHECKED_CAST")
val BeautyController.categoryLiveData: SafeMutableLiveData<List<BeautyPanelItem>>
    get() = (getCategoryLiveData() ?: SafeMutableLiveData<List<BeautyPanelItem>?>()) as SafeMutableLiveData<List<BeautyPanelItem>>

/** The host told about red dots; only set through the service. */
var BeautyController.filterCallback: FilterTagReporter.ItemHost?
    get() = null
    set(value) {
        if (value != null) {
            setFilterCallback(value)
        }
    }
