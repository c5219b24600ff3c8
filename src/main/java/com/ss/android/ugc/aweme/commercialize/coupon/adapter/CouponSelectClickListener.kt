/*
 * Toggles the selected state of a statistics row in the coupon list and redraws that row. On a tap
 * it reads the row's CouponStatItem from the shared Ref. It then has the adapter apply the new
 * state to the stat item's grouped items and stores the flag back on the stat item. Finally it
 * refreshes the row's text and icon through its StatisticsViewHolder.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponCardBase
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponStatItem
import kotlin.jvm.internal.Ref

class CouponSelectClickListener() : View.OnClickListener {
    private var cardRef: Ref.ObjectRef<CouponCardBase?>? = null
    private var holder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = null
    private var adapter: CouponMainAdapter? = null

    constructor(
        adapter: CouponMainAdapter,
        cardRef: Ref.ObjectRef<CouponCardBase?>,
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
    ) : this() {
        this.adapter = adapter
        this.cardRef = cardRef
        this.holder = holder
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                patchRedirect,
                false,
                71737
            ).isSupported
        ) {
            return
        }
        ClickAgent.onClick(view)
        // The element is cast to CouponStatItem, so the ref must hold one when the row is tapped.
        val statisticsItem = cardRef!!.element as CouponStatItem?
        val isItemSelected: Boolean
        // Flips the state: an unselected item passes its items with true, a selected one with
        // false.
        if (!statisticsItem!!.selected) {
            adapter!!.updateSelection(statisticsItem.items, true)
            isItemSelected = true
        } else {
            adapter!!.updateSelection(statisticsItem.items, false)
            isItemSelected = false
        }
        // Stored after updateSelection, so the adapter still sees the old flag during that call;
        // the redraw below reads the new one.
        statisticsItem.selected = isItemSelected
        // The holder must be the StatisticsViewHolder bound to this row or the cast throws.
        val statisticsViewHolder: CouponMainAdapter.StatisticsViewHolder =
            holder!! as CouponMainAdapter.StatisticsViewHolder
        adapter!!.updateStatisticsText(statisticsViewHolder.textView!!, statisticsItem.selected, statisticsItem.count)
        adapter!!.updateSelectIcon(statisticsViewHolder.iconView as View, statisticsItem.selected)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
