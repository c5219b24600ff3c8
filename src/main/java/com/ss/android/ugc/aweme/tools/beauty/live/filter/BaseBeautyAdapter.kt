package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPersistenceManager
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * The live panel's beauty and makeup choices kept by [base], per gender: which options are on,
 * their values by node tag, the chosen filter.
 */
open class BaseBeautyAdapter(private val base: BeautyPersistenceManager) {
    /** The name the option (or album) is kept under for the gender. */
    open fun getBeautyPath(gender: BeautyGender, parentBeauty: ComposerBeauty): String =
        base.getBeautyName(gender, parentBeauty)

    open fun applyBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) =
        base.saveBeauty(composerBeauty, gender)

    open fun applyBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, intensity: Float) =
        base.saveBeautyValue(composerBeauty, gender, value ?: "", intensity)

    open fun getBeautyValue(composerBeauty: ComposerBeauty, gender: BeautyGender, value: String?, defaultVal: Float): Float =
        base.getBeautyValue(composerBeauty, gender, value ?: "", defaultVal)

    /** The chosen filter's path for the gender, or [filter] when none was chosen. */
    open fun getFilterPath(gender: BeautyGender, filter: String?): String =
        base.getSelectedBeautyName(gender).ifEmpty { filter ?: "" }

    /** Takes the option off: its values stay for when it is put on again. */
    open fun resetBeauty(composerBeauty: ComposerBeauty, gender: BeautyGender) =
        base.removeBeauty(composerBeauty, gender)
}
