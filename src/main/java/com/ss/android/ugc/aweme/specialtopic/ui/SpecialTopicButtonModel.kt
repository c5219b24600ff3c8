package com.ss.android.ugc.aweme.specialtopic.ui

import com.ss.android.ugc.aweme.base.model.UrlModel

/** What one button of the special-topic card shows (a remote icon or a built-in one) and does. */
data class SpecialTopicButtonModel(
    val veriText: String,
    val urlModel: UrlModel?,
    val iconDrawable: Int?,
    val clickRunnable: Runnable?,
    val isHot: Boolean
)
