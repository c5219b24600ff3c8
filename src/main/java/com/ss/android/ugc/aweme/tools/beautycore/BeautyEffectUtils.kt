package com.ss.android.ugc.aweme.tools.beautycore

import com.ss.android.ugc.aweme.tools.beauty.isExclusive
import com.ss.android.ugc.aweme.tools.beauty.parseIntOrDefault
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyEffectFiles
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * The beauty options' rules: which effects have a package to download (those the platform sent
 * with a file url, kept in order), which options can be put on the camera, and which only count
 * while selected.
 */
object BeautyEffectUtils {
    private val downloadable = ArrayList<String>()

    /** Keeps the effect as one whose package must be downloaded before it is used. */
    @JvmStatic
    fun registerDownloadable(effectId: String?) = synchronized(downloadable) {
        if (effectId != null && !downloadable.contains(effectId)) {
            downloadable.add(effectId)
        }
    }

    /** The effect's place among those to download; -1 when it has no package to download. */
    @JvmStatic
    fun indexOfEffect(effectId: String?): Int = synchronized(downloadable) { downloadable.indexOf(effectId) }

    @JvmStatic
    fun findIndex(effectId: String?): Int = indexOfEffect(effectId)

    /** Whether choosing [beauty] replaces the other choice of its category. */
    @JvmStatic
    fun isExclusive(beauty: ComposerBeauty): Boolean = beauty.isExclusive()

    /** The options of [beauties] in [beauty]'s exclusive category, [beauty] included; empty when it is not exclusive. */
    @JvmStatic
    fun getExclusiveGroup(beauty: ComposerBeauty, beauties: List<ComposerBeauty>): List<ComposerBeauty> =
        if (!beauty.isExclusive()) emptyList() else beauties.filter { it.categoryId == beauty.categoryId }

    /** An effect's id as a filter's numeric id; 0 when it is not a number. */
    @JvmStatic
    fun convertEffectId(effectId: String?): Int = effectId?.trim()?.toIntOrNull() ?: 0

    /** A category's AB group from its extra; -1 when it names none. */
    @JvmStatic
    fun getAbGroup(abGroup: String?): Int = abGroup.parseIntOrDefault()

    /** Whether the option has composer nodes to put on the camera (or is its category's "none"). */
    @JvmStatic
    fun isApplicable(beauty: ComposerBeauty): Boolean =
        beauty.enable && (beauty.beautifyExtra?.items?.isNotEmpty() == true || beauty.extra?.isNone == true)

    /** Options of albums and exclusive categories count only while selected. */
    @JvmStatic
    fun isSelectionBound(beauty: ComposerBeauty): Boolean = beauty.isExclusive()

    /** Whether the option's package is there to use: none to download, or its files unzipped. */
    @JvmStatic
    fun isValidEffect(beauty: ComposerBeauty): Boolean =
        indexOfEffect(beauty.effect?.effectId) < 0 || BeautyEffectFiles.hasConfigFile(beauty)
}
