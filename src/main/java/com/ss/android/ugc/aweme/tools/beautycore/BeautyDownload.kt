package com.ss.android.ugc.aweme.tools.beautycore

import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * One beauty option's package to download. Two are equal when they are for the same effect, so
 * a queue finds a download again by a new BeautyDownload of the same option.
 */
class BeautyDownload(val beauty: ComposerBeauty) {
    /** The option, by the older beauty copy's name. */
    val composerBeauty: ComposerBeauty
        get() = beauty

    /** Where the package is unzipped. */
    val unzipPath: String?
        get() = beauty.effect?.unzipPath

    override fun equals(other: Any?): Boolean =
        other is BeautyDownload && other.beauty.effect?.effectId == beauty.effect?.effectId

    override fun hashCode(): Int = beauty.effect?.effectId?.hashCode() ?: 0

    override fun toString(): String = "BeautyDownload(${beauty.effect?.effectId})"
}
