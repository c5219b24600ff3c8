/*
 * Turns a favorite-sticker list into views for the sticker pager. registerViewTypes maps each
 * position to one of four holder factories, chosen by checks on that position. The checks read
 * stickerData, which is assigned from outside; while it is null, the empty, divider and favorite
 * checks all return false. isEmptyFavorite and isDividerItem read ids from stickerData.effects,
 * while getItem and getItemCount read the inherited items list. Each method first calls PatchProxy
 * and returns its result when isSupported is set; otherwise it runs its own body.
 */
package com.ss.android.ugc.aweme.tools.live.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.BaseStickerViewHolder
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.StickerAdapter
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.ViewTypeRegistry
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.aweme.sticker.widget.normalStickerItemView
import com.ss.android.ugc.aweme.tools.live.panel.viewholder.LiveFavoriteEffectStickerViewHolder
import com.ss.android.ugc.aweme.tools.live.sticker.model.LiveFavoriteCategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The data manager, effect loader and panel config are kept only to pass to the favorite holders
 * built below; the view model goes to the base adapter.
 */
class LiveFavoriteStickerAdapter(private val stickerDataManager: StickerDataManager, private val tagHandler: EffectLoader, listViewModel: StickerViewModel<Effect>, private val stickerViewHolderConfigure: PanelConfig) : StickerAdapter<Effect>(listViewModel) {
    /**
     * Wraps the empty-favorites layout in a plain holder. The layout is inflated without attaching
     * it to the parent, so the list can attach it itself.
     */
    object FavoriteEffectHolderFactory : Function1<ViewGroup, BaseStickerViewHolder<Effect>> {
        override fun invoke(viewGroup : ViewGroup): BaseStickerViewHolder<Effect> {
            val emptyStickerView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_empty_favorite_sticker_item, viewGroup, false)
            return BaseStickerViewHolder<Effect>(emptyStickerView)
        }
    }

    object DividerHolderFactory : Function1<ViewGroup, BaseStickerViewHolder<Effect>> {
        override fun invoke(viewGroup: ViewGroup): BaseStickerViewHolder<Effect> {
            val dividerView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_divider_sticker_item, viewGroup, false)
            return BaseStickerViewHolder<Effect>(dividerView)
        }
    }
    /**
     * Holds both the full effects list used by the id checks and the favoriteData subset whose
     * size bounds the favorite range.
     */
    var stickerData: LiveFavoriteCategoryEffectModel? = null
    override fun registerViewTypes(registry: ViewTypeRegistry<Effect, BaseStickerViewHolder<Effect>>) {
        if (PatchProxy.proxy(arrayOf(registry), this, patchRedirect, false, 194729).isSupported) {
            return
        }
        // Four registrations follow, in this order: empty placeholder, divider, positions inside
        // the favorite range, and a factory with no predicate.
        registry.register(predicate = {
            isEmptyFavorite(it)
        }, viewHolderFactory = FavoriteEffectHolderFactory)
        registry.register(predicate = {
            isDividerItem(it)
        }, viewHolderFactory = DividerHolderFactory)
        registry.register(predicate = {
            if(stickerData==null) {
                false
            }else {
                // Example: with three favorite effects, positions 0, 1 and 2 match. A null
                // anywhere in the chain gives 0, so no position matches.
                it < (stickerData?.favoriteData?.effects?.size ?: 0)
            }
        }, viewHolderFactory = {
            val (view, imageView) = normalStickerItemView(stickerViewHolderConfigure,it.context)
            LayoutInflater.from(it.context)
                .inflate(R.layout.layout_favorite_sticker_item, view)
            LiveFavoriteEffectStickerViewHolder(view, imageView, stickerDataManager, tagHandler, false,adapterListener)
        })

        registry.register (
            viewHolderFactory = {
                val (view, imageView) = normalStickerItemView(stickerViewHolderConfigure,it.context)
                LiveFavoriteEffectStickerViewHolder(view, imageView, stickerDataManager, tagHandler, true,adapterListener)
            }
        )

    }

    fun isFavoriteItem(position: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 194725)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only for the empty placeholder or the divider, not for ordinary favorite effects.
        return if (isEmptyFavorite(position) || isDividerItem(position)) {
            true
        } else false
    }

    fun getItem(position: Int): Effect {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 194728)
        return if (result.isSupported) {
            result.result as Effect
        } else items[position]
    }

    fun isDividerItem(position: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 194724)
        if (result.isSupported) {
            return result.result as Boolean
        }
        stickerData?.let {
            // The position must be a valid index into stickerData.effects; an out-of-range
            // position throws instead of returning false.
            return it.effects[position].id == "id_divider_video_used_sticker"
        }
        return false
    }

    fun isEmptyFavorite(position: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, patchRedirect, false, 194730)
        if (result.isSupported) {
            return result.result as Boolean
        }
        stickerData?.let {
            return it.effects[position].id == "id_empty_favorite"
        }
        return false
    }

    /**
     * Counts the inherited items list, not stickerData.
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 194727)
        return if (result.isSupported) {
            result.result as Int
        } else items.size
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
