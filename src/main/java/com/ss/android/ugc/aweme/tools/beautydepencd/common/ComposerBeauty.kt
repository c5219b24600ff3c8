package com.ss.android.ugc.aweme.tools.beautydepencd.common

/** The beauty core's name for one option of the beauty panel: the app's ComposerBeauty. */
typealias ComposerBeauty = com.ss.android.ugc.aweme.beauty.ComposerBeauty
