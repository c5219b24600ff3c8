package com.ss.android.ugc.aweme.tools.beautycore

/** The beauty core's names for the beauty panel's models, which the tools' beauty package holds. */
typealias BeautyCategory = com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

typealias BeautyCategoryExtra = com.ss.android.ugc.aweme.tools.beauty.BeautyCategoryExtra

typealias BeautyGender = com.ss.android.ugc.aweme.tools.beauty.BeautyGender
