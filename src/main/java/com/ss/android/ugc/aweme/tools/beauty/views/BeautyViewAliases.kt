package com.ss.android.ugc.aweme.tools.beauty.views

import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel

/** The older beauty package's names for the composer beauty panel and its bar, which the beauty core holds. */
typealias ComposerBeautyViewImpl = com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl

typealias BeautySeekBar = com.ss.android.ugc.aweme.tools.beautycore.views.BeautySeekBar

/** What the camera answers for a node of the package at the path: see [BeautyPanel.ValueResolver]. */
fun BeautyPanel.ValueResolver.getExclusiveFlags(itemPath: String, key: String): IntArray = resolve(itemPath, key)

/** The category being shown; setting it selects that category. */
var BeautyController.category: String?
    get() = getCategories().firstOrNull { it.selected }?.categoryResponse?.id
    set(value) {
        if (value != null) {
            selectCategory(value)
        }
    }
