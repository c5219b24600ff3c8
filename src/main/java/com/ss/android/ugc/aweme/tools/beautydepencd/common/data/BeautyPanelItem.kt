package com.ss.android.ugc.aweme.tools.beautydepencd.common.data

/** The beauty core's name for one composer node that it hands to the camera. */
typealias BeautyPanelItem = com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
