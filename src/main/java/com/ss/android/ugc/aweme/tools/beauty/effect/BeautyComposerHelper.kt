package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyEffectFiles

/** The older beauty copy's composer files, kept by the beauty core's [BeautyEffectFiles]. */
object BeautyComposerHelper {
    /** Unpacks the option's downloaded package so the composer can use it. */
    @JvmStatic
    fun updateComposer(beauty: ComposerBeauty) = BeautyEffectFiles.unzipEffect(beauty)

    /** True while the option has no unpacked package. */
    @JvmStatic
    fun isUpdateNeeded(beauty: ComposerBeauty): Boolean = !BeautyEffectFiles.hasConfigFile(beauty)

    /** True when the option has no place to unpack its package. */
    @JvmStatic
    fun isComposerInvalid(beauty: ComposerBeauty): Boolean = beauty.effect?.unzipPath.isNullOrEmpty()
}
