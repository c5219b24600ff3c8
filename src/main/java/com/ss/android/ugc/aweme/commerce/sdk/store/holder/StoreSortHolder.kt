/*
 * Binds one FilterColumn to a sort-tab row: the label shows the column name, an icon shows its
 * sort state, the label turns red when selected, and taps go to the optional onSortSelected
 * callback. Each bind sets visibility, icon and color anew, so a recycled row keeps nothing from a
 * column bound to it earlier.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.View
import android.widget.ImageView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.FilterColumn
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources

class StoreSortHolder(itemView: View, private val onSortSelected: ((FilterColumn) -> Unit)?) : JediSimpleViewHolder<FilterColumn>(itemView) {

    override fun a(item: FilterColumn) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 70133).isSupported) {
            return
        }
        itemView.findViewById<DmtTextView>(R.id.tv_sort).text = item.name
        // Non-reversible columns hide the icon. Reversible ones set it VISIBLE again, since an
        // earlier bind of this same view may have hidden it.
        if (item.canReverse) {
            val sortIcon = itemView.findViewById<ImageView>(R.id.iv_sort)
            sortIcon.visibility = View.VISIBLE
            // Only a selected column shows a direction: sort 0 picks the descending icon and any
            // other value, e.g. 1, picks the ascending one. Unselected reversible columns get the
            // neutral icon.
            if (item.selected) {
                if (item.sort == 0) itemView.findViewById<ImageView>(R.id.iv_sort)
                        .setImageResource(R.drawable.ic_desc_square)
                else itemView.findViewById<ImageView>(R.id.iv_sort)
                        .setImageResource(R.drawable.ic_asc_square)
            } else itemView.findViewById<ImageView>(R.id.iv_sort)
                    .setImageResource(R.drawable.ic_right_square)
        } else itemView.findViewById<ImageView>(R.id.iv_sort).visibility = View.GONE
        itemView.findViewById<DmtTextView>(R.id.tv_sort).setTextColor(CommerceResources.getColor(itemView.context,
                if (item.selected) R.color.ui_color_primary_red else R.color.color_333)
        )
        // A new listener is made on each bind and captures this item, so a tap reports the column
        // currently shown rather than one bound before.
        itemView.setOnClickListener(ClickListener(this, item))
    }

    class ClickListener(private val holder: StoreSortHolder, private val item: FilterColumn) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70132).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            holder.onSortSelected?.invoke(item)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
