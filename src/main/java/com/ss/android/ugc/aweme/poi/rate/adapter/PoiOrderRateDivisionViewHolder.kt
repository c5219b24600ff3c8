/*
 * Holds a row that inflates a fixed division layout. When the row is bound, it writes into one
 * text view a string resource formatted with the item's rateType.
 */
package com.ss.android.ugc.aweme.poi.rate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig

/**
 * attachToRoot is false because the RecyclerView adds the view itself, so parent supplies only the
 * context and layout params.
 */
class PoiOrderRateDivisionViewHolder(parent: ViewGroup) :
    JediSimpleViewHolder<PoiRateConfig>(LayoutInflater.from(parent.context).inflate(R.layout.item_poi_order_real_rate_division,parent,false)) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(item: PoiRateConfig) {
        val proxyResult = PatchProxy.proxy(
            arrayOf(item), this, quickRedirect, false, 151702
        )

        if (proxyResult.isSupported) {
            return
        }

        // The text view is looked up again on every bind, not cached in a field.
        itemView.findViewById<DmtTextView>(R.id.count).text =
            String.format(
                itemView.context.resources.getString(R.string.poi_rate_novideo),
                item.rateType
            )
    }
}
