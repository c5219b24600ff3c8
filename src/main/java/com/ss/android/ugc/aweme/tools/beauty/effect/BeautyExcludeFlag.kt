package com.ss.android.ugc.aweme.tools.beauty.effect

/** The older beauty package's name for what the camera answers for a node. */
typealias BeautyExcludeFlag = com.ss.android.ugc.aweme.tools.beautycore.constant.ExclusiveFlag
