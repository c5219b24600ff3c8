/*
 * Builds view holders for a RecyclerView of PoiRateConfig items. It chooses among three holder
 * kinds through filters that compare a rateVersion with 0, 1 or 2, and hands PoiOrderRateCellDiff
 * to the base adapter for list comparisons. Every override first lets PatchProxy take the call
 * through quickRedirect, and returns early when it reports isSupported.
 */
package com.ss.android.ugc.aweme.poi.rate.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.arch.f
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.JediBaseMultiTypeAdapter
import com.ss.android.ugc.aweme.common.holder.HolderBinder
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig

class PoiOrderRateAdapter(
    parent: LifecycleOwner,
    val recyclerView: RecyclerView,
    diffConfig: e.b?,
    val listener: HolderBinder<PoiOrderRateWithVideoViewHolder>,
    val trackerData: String,
) : JediBaseMultiTypeAdapter<PoiRateConfig>(parent, PoiOrderRateCellDiff(), diffConfig) {
    companion object {
        /**
         * The companion plus JvmField makes this a static field, and every PatchProxy.proxy call
         * in this class receives it.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private fun createTypeFilter(type: Int): (Int) -> Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                type
            ), this, quickRedirect, false, 151697
        )

        if (proxyResult.isSupported) {
            return proxyResult.result as Function1<Int, Boolean>
        }
        // Elvis binds tighter than ==, so a null from adapter.a or a null rateVersion is compared
        // as 2. The filter for 2 accepts it, and the filters for 0 and 1 reject it.
        val adapter = this
        // Items that cannot be resolved are treated as view type 2
        return { type == adapter.a(it)?.rateVersion ?: 2 }
    }

    override fun registerItemBinders(registry: d<JediViewHolder<out f, *>>) {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                registry
            ), this, quickRedirect, false, 151696
        )

        if (proxyResult.isSupported) {
            return
        }

        // The three filters test distinct values, so at most one accepts a given value, and any
        // value outside 0 to 2 matches none.
        registry.a(createTypeFilter(0)) {
            PoiOrderRateWithVideoViewHolder(it, recyclerView, trackerData)
        }
        registry.a(createTypeFilter(1)) {
            PoiOrderRateWithoutVideoViewHolder(it)
        }
        registry.a(createTypeFilter(2)) {
            PoiOrderRateDivisionViewHolder(it)
        }

    }


    override fun getBasicItemViewType(position: Int): Int {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                position
            ), this, quickRedirect, false, 151698
        )

        if (proxyResult.isSupported) {
            return (proxyResult.result as Int)
        }

        return viewTypeRegistry.b(position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                holder
            ), this, quickRedirect, false, 151699
        )

        if (proxyResult.isSupported) {
            return
        }

        // Only with-video holders reach listener.bind, and only after super has run. A holder
        // attaches again each time it scrolls back in, so bind may run repeatedly for the same
        // holder.
        super.onViewAttachedToWindow(holder)
        (holder as? PoiOrderRateWithVideoViewHolder)?.run { listener.bind(this) }
    }
}
