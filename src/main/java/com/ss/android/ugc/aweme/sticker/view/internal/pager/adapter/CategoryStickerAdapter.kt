package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerViewHolder
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.infosticker.view.internal.base.createSmallLayout

/**
 * The sticker cells of one category page; a tap on a cell goes to clickListener (the page's view
 * model). A new list replaces the shown one by a diff, so only the cells that changed are redrawn.
 */
class CategoryStickerAdapter(
    viewModel: StickerViewModel<Effect>,
    private val stickerDataManager: StickerDataManager,
    private val tagHandler: EffectLoader,
    private val categoryIndex: Int
) : RecyclerView.Adapter<EffectStickerViewHolder>() {
    val items: MutableList<Any> = ArrayList()

    /** What the cells made from now on report their taps to. */
    var clickListener: StickerViewModel<Effect> = viewModel

    /** The category the page shows. */
    val provider = CategoryProvider {
        CategoryRepository.categoryList(stickerDataManager.stickerRepository().categorySource()).getOrNull(categoryIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEffects(effects: List<Effect>) {
        if (items.isEmpty()) {
            items.addAll(effects)
            notifyDataSetChanged()
        } else {
            DiffUpdateTask(this, effects).invoke()
        }
    }

    /** Takes the list as the adapter's items (a diff of them is dispatched next). */
    fun updateItems(list: List<Any>) {
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
    }

    /** The place of the sticker (by its effect id), or -1. */
    fun indexOf(effect: Effect?): Int =
        if (effect == null) -1 else items.indexOfFirst { (it as? Effect)?.effectId == effect.effectId }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectStickerViewHolder {
        val (layout, image) = createSmallLayout(parent.context)
        return EffectStickerViewHolder(layout, image, stickerDataManager, tagHandler, clickListener).also {
            it.categoryIndex = categoryIndex
        }
    }

    override fun onBindViewHolder(holder: EffectStickerViewHolder, position: Int) {
        holder.categoryIndex = categoryIndex
        holder.bind(items[position], position)
    }

    /** Gives the category a page shows. */
    fun interface CategoryProvider {
        fun currentCategory(): EffectCategoryModel?
    }
}
