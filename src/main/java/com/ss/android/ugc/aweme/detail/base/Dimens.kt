package com.ss.android.ugc.aweme.detail.base

import com.ss.android.ugc.aweme.dimension.DimensionUtils

/** This many dp in pixels. */
val Int.dp: Int
    get() = DimensionUtils.dip2Px(toDouble())
