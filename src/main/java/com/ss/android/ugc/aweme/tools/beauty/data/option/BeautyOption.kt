package com.ss.android.ugc.aweme.tools.beauty.data.option

/** The older beauty package's name for an option's settings (enabled, visible, selected, style, slider), which the beauty core holds. */
typealias BeautyOption = com.ss.android.ugc.aweme.tools.beautycore.options.BeautyOptions
