package com.ss.android.ugc.aweme.sticker.panel.defaultpanel

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

/**
 * The change between two lists of a category's page: items are the same sticker when their effect
 * ids match; with compareContents their contents are the same when the stickers are equal too.
 */
class StickerDiff(
    private val category: EffectCategoryModel?,
    private val oldItems: List<Any>,
    private val newItems: List<Any>,
    private val compareContents: Boolean
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is Effect && new is Effect) old.effectId == new.effectId else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        !compareContents || oldItems[oldItemPosition] == newItems[newItemPosition]
}
