package com.ss.android.ugc.aweme.tools.beauty.live.service

import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/** The live room's own keeping of beauty choices, asked before the panel's; a null value means it has none. */
interface BeautyService {
    fun getBeautyPath(parentBeauty: ComposerBeauty, gender: BeautyGender): String

    fun applyBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender)

    fun applyBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, intensity: Float)

    fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, defaultVal: Float): Float?
}

/** The live room's own keeping of makeup and filter choices, asked before the panel's; a null value means it has none. */
interface FilterService {
    fun getFilterPath(filter: String?, gender: BeautyGender): String

    fun applyBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, intensity: Float)

    fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, defaultVal: Float): Float?

    fun resetBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender)
}

/** The live room's name for one composer node of the beauty panel. */
typealias BeautyItem = com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
