package com.ss.android.ugc.aweme.tools.beauty

/** The older beauty copy's download item is the beauty core's. */
typealias BeautyDownload = com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
