package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerViewHolder
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.infosticker.view.internal.base.createSmallLayout

/** The sticker cells of one category page; a tap on a cell goes to the page's view model. */
class CategoryStickerAdapter(
    private val viewModel: StickerViewModel<Effect>,
    private val stickerDataManager: StickerDataManager,
    private val tagHandler: EffectLoader,
    private val categoryIndex: Int
) : RecyclerView.Adapter<EffectStickerViewHolder>() {
    val items: MutableList<Any> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setEffects(effects: List<Effect>) {
        items.clear()
        items.addAll(effects)
        notifyDataSetChanged()
    }

    /** The place of the sticker (by its effect id), or -1. */
    fun indexOf(effect: Effect?): Int =
        if (effect == null) -1 else items.indexOfFirst { (it as? Effect)?.effectId == effect.effectId }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectStickerViewHolder {
        val (layout, image) = createSmallLayout(parent.context)
        return EffectStickerViewHolder(layout, image, stickerDataManager, tagHandler, viewModel).also {
            it.categoryIndex = categoryIndex
        }
    }

    override fun onBindViewHolder(holder: EffectStickerViewHolder, position: Int) {
        holder.categoryIndex = categoryIndex
        holder.bind(items[position], position)
    }
}
