/*
 * Favorite stickers page: it extends StickerCategoryFragment, adds a tap action to the empty
 * state, feeds effects straight into its adapter, and uses a view model that treats one API status
 * code as an empty list instead of an error.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import android.view.View
import com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter.CategoryStickerAdapter
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.EmptyAwareStatusView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateView

internal class FavoriteFragment : StickerCategoryFragment() {

    companion object Statics

    override fun createViewHolder(root: View): PageStateView<ListLoadState> {
        val super_viewHolder = super.createViewHolder(root)
        if (super_viewHolder is EmptyAwareStatusView) {
            // Only status views of type EmptyAwareStatusView support an empty-state action; any
            // other state view is returned unchanged.
            super_viewHolder.setEmptyAction(ListLoadState.EMPTY, FavoriteFragment.EmptyActionHandler(this))
        }
        return super_viewHolder
    }

    override fun showEffects(list: List<Effect>) {
        val temp_adapter = adapter
        // Effects are dropped if the adapter is not a CategoryStickerAdapter.
        if (temp_adapter is CategoryStickerAdapter) {
            // A page without an activity returns before updating the adapter's listener or
            // effects.
            activity?:return
            temp_adapter.clickListener = clickListener
            temp_adapter.setEffects(list)
        }
    }

    override fun createViewModel(): FavoriteStickerListViewModel {
        return FavoriteStickerListViewModel(this, getStickerDataManager(), getClickController(), getTagHandler())
    }

}
