/*
 * Merges two server responses into one category model: the user's favorites and the stickers the
 * user has used in videos. init sets categoryKey and fills collectEffects from both responses'
 * collections. It builds effects with the favorites first, then a divider followed by the
 * video-used stickers that are not already favorites. When there are no favorites but there are
 * video-used stickers, a placeholder effect goes first. equals, hashCode and toString are written
 * by hand and cover only the two constructor fields.
 */
package com.ss.android.ugc.aweme.tools.live.sticker.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse

/**
 * Suppresses the lint warning about overriding equals without hashCode.
 */
@Suppress("EqualsOrHashCode")
data class LiveFavoriteCategoryEffectModel(
        val favoriteData: FetchFavoriteListResponse,
        private val videoUsedStickers: EffectListResponse
) : CategoryEffectModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        categoryKey = "sticker_category:favorite"
        // Favorites' collectEffects come before the video-used collection; null or empty lists are
        // skipped, and duplicates are kept.
        collectEffects = mutableListOf<Effect>().also { list ->
            favoriteData.collectEffects?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }
            videoUsedStickers.collection?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }
        }
        effects = mutableListOf<Effect>().also { list ->
            val favoriteEffects = with(favoriteData.effects) {
                if (isNullOrEmpty()) {
                    return@with emptyList()
                }
                list.addAll(this)
                this
            }
            // Example: with no favorites and video-used data [A, B], effects becomes [placeholder,
            // divider, A, B]; if the video-used data is also empty, effects stays empty.
            if (favoriteEffects.isNullOrEmpty()) {
                videoUsedStickers.data?.also {
                    if (it.isNotEmpty()) {
                        // Add a placeholder effect to represent an empty favorite list.
                        list.add(emptyFavoriteEffect())
                    }
                }
            }
            // Example: favorites [X with resourceId r1] and video-used [Y with r1, Z with r2] give
            // [X, divider, Z]; if every video-used sticker is filtered out, no divider is added.
            getVideoUsedStickersToShow(favoriteEffects).takeIf { it.isNotEmpty() }?.let {
                list.add(videoUsedStickersDivider())
                list.addAll(it)
            }
        }
    }

    /**
     * The placeholder is marked only by EMPTY_EFFECT_ID and an empty unzipPath.
     */
    private fun emptyFavoriteEffect(): Effect {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 194791)
        if (result.isSupported) {
            return result.result as Effect
        }
        return Effect().apply {
            id = EMPTY_EFFECT_ID
            unzipPath = ""
        }
    }

    private fun videoUsedStickersDivider(): Effect {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 194790)
        if (result.isSupported) {
            return result.result as Effect
        }
        return Effect().apply {
            id = DIVIDER_VIDEO_USED_STICKERS
            unzipPath = ""
        }
    }

    private fun getVideoUsedStickersToShow(favoriteEffects: List<Effect>): MutableList<Effect> {
        val videoUsedStickersToShow = mutableListOf<Effect>()
        if (!favoriteEffects.isNullOrEmpty()) {
            // Matching uses resourceId, not id, so a video-used sticker is hidden when its
            // resourceId equals that of any favorite.
            val favoriteIds = favoriteEffects.map { it.resourceId }
            videoUsedStickers.data?.takeIf { it.isNotEmpty() }?.let { effects ->
                videoUsedStickersToShow.addAll(effects.filter {
                    !favoriteIds.contains(it.resourceId)
                })
            }
        } else {
            videoUsedStickers.data?.takeIf { it.isNotEmpty() }?.let { effects ->
                videoUsedStickersToShow.addAll(effects)
            }
        }
        return videoUsedStickersToShow
    }

    /**
     * categoryKey, collectEffects and effects are all derived from the two fields, so comparing
     * those fields is enough.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 194787)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is LiveFavoriteCategoryEffectModel &&
                favoriteData == other.favoriteData && videoUsedStickers == other.videoUsedStickers)
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 194786)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Combines the two field hashes with the usual multiplier of 31, matching the fields that
        // equals compares.
        var result = favoriteData.hashCode()
        result = 31 * result + videoUsedStickers.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 194792)
        if (result.isSupported) {
            return result.result as String
        }
        return "LiveFavoriteCategoryEffectModel(favoriteData=$favoriteData, " +
                "videoUsedStickers=$videoUsedStickers)"
    }

}

/**
 * Ids given to the placeholder and divider entries so they can be told apart from real effects in
 * the list.
 */
private const val EMPTY_EFFECT_ID = "id_empty_favorite"
private const val DIVIDER_VIDEO_USED_STICKERS = "id_divider_video_used_sticker"
