package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel

/**
 * The adapter of a sticker list. Subclasses register their cell kinds in registerViewTypes; the
 * list's view model is handed to the sticker cells as the listener of their taps.
 */
abstract class StickerAdapter<T>(protected val adapterListener: StickerViewModel<T>) :
    RecyclerView.Adapter<BaseStickerViewHolder<T>>() {

    /** The stickers shown, in order. */
    var items: List<T> = emptyList()
        private set

    /** The selected cell's position, or -1. */
    var selectedIndex: Int = -1

    /** Filled on first use, so subclass fields are set before registerViewTypes runs. */
    private val registry: ViewTypeRegistry<T, BaseStickerViewHolder<T>> by lazy {
        ViewTypeRegistry<T, BaseStickerViewHolder<T>>().also { registerViewTypes(it) }
    }

    /** The same as setData. */
    fun setEffects(data: List<T>) = setData(data)

    /** The item's place in the list, or -1 (also for null). */
    fun indexOfEffect(item: T?): Int = if (item == null) -1 else items.indexOf(item)

    open fun registerViewTypes(registry: ViewTypeRegistry<T, BaseStickerViewHolder<T>>) {
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(data: List<T>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = registry.viewTypeOf(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStickerViewHolder<T> =
        registry.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseStickerViewHolder<T>, position: Int) {
        val item = items.getOrNull(position) ?: return
        holder.bind(item as Any, position)
    }
}
