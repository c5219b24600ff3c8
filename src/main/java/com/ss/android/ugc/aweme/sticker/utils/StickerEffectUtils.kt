package com.ss.android.ugc.aweme.sticker.utils

import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Questions the sticker lists ask about a sticker against the camera's sticker state. */
object StickerEffectUtils {

    /** Whether the effect is the sticker applied now (same effect id). */
    @JvmStatic
    fun isSelected(dataManager: StickerDataManager, effect: Effect?): Boolean {
        val id = effect?.effectId ?: return false
        return dataManager.selectedEffect?.effectId == id
    }

    /** A sticker can be selected when it is not the one applied already. */
    @JvmStatic
    fun isSelectable(dataManager: StickerDataManager, effect: Effect?): Boolean =
        effect != null && !isSelected(dataManager, effect)

    /** Whether the sticker can be applied at once: its package is on the device. */
    @JvmStatic
    fun isEffectAvailable(dataManager: StickerDataManager, effect: Effect?): Boolean =
        effect != null && dataManager.repository().localEffects().contains(effect)

    /** The same check for a sticker picked by a tab switch. */
    @JvmStatic
    fun isEffectAvailableOnTabSwitch(dataManager: StickerDataManager, effect: Effect?): Boolean =
        isEffectAvailable(dataManager, effect)

    /** The effect of the list at that position, or null. */
    @JvmStatic
    fun findEffect(dataManager: StickerDataManager, effects: List<Effect>, position: Int): Effect? = effects.getOrNull(position)

    /** The effect of the list with that id, or null. */
    @JvmStatic
    fun findEffect(dataManager: StickerDataManager, effects: List<Effect>, effectId: String?): Effect? {
        effectId ?: return null
        return effects.firstOrNull { it.effectId == effectId }
    }

    /**
     * The tab the panel opens on: the category whose stickers came with the panel info, or the
     * first one.
     */
    @JvmStatic
    fun defaultCategoryIndex(dataManager: StickerDataManager): Int {
        val source = dataManager.stickerRepository().categorySource()
        val info = source.panelInfo().value?.takeIf { it.state == Resource.LoadState.SUCCESS }?.data
        val defaultKey = info?.categoryEffectModel?.categoryKey ?: return 0
        val index = CategoryRepository.getCategories(source).indexOfFirst { it.key == defaultKey }
        return if (index >= 0) index else 0
    }

    /**
     * The sticker a multi-sticker list applies for a tap at position: that child when its package is
     * still to download, else the first child still to download, else the tapped one.
     */
    fun StickerDataManager.findChildFirstNotDownload(effects: List<Effect>, position: Int): Effect? {
        val tapped = effects.getOrNull(position)
        if (tapped != null && !tapped.isDownloaded) {
            return tapped
        }
        return effects.firstOrNull { !it.isDownloaded } ?: tapped
    }
}
