/*
 * Keeps a favorites list of POI collect items in a Jedi multi-type adapter and picks a view holder
 * for each row from that item's own view type. registerItemBinders maps each type number to a view
 * holder factory, and getBasicItemViewType reads the number from the item at a position, so both
 * must agree on the same four numbers. Each method first asks PatchProxy, and a patch that reports
 * isSupported replaces the body's result.
 */
package com.ss.android.ugc.aweme.favorites.adapter

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewStore
import com.bytedance.jedi.arch.ext.list.differ.ListDiffer.DiffCallback
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.JediBaseMultiTypeAdapter

/**
 * The diff callback goes to the base adapter as additionDiffCallback.
 */
class PoiCollectListAdapter(
    parent: LifecycleOwner,
    diffCallback: DiffCallback
) : JediBaseMultiTypeAdapter<PoiCollectItem>(parent, additionDiffCallback = diffCallback) {

    /**
     * Exposes the parent lifecycle owner, which the base adapter also receives.
     */
    val lifecycleOwner: LifecycleOwner = parent

    companion object {

        // Hot-patch redirect checked by PatchProxy before each method body runs
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun registerItemBinders(registry: MultiTypeRegistry<JediViewHolder<out JediViewStore, *>>) {
        if (!PatchProxy.proxy(arrayOf(registry), this, patchRedirect, false, 96758).isSupported) {
            // Type numbers 0 to 3 each get one factory; a viewType outside these has no binder
            // registered here.
            registry.register(1) { ViewHolder(it) }
            registry.register(0) { CollectPoiCommonViewHolder(it) }
            registry.register(2) { NoMoreFooterViewHolder(it) }
            registry.register(3) { LoadingFooterViewHolder(it) }
        }
    }

    override fun getBasicItemViewType(position: kotlin.Int): kotlin.Int {
        return PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 96759).run {
        if (isSupported) return result as kotlin.Int
        val item = getItem<PoiCollectItem>(position)
        // A null item falls back to the base adapter's type; an item whose viewType is 2 gets
        // NoMoreFooterViewHolder.
        item?.viewType ?: super.getBasicItemViewType(position)
    }
    }
}
