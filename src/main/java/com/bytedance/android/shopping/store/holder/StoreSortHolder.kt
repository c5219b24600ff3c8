/*
 * Binds one sort column to a row. The label shows the item name, an arrow icon appears only for
 * reversible columns, and the selection state sets the text colour. A click listener then sends
 * the item back through onItemClick.
 */
package com.bytedance.android.shopping.store.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.ec.core.utils.ResourceHelper
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.store.repository.model.ColumnItem
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder

class StoreSortHolder(itemView: View, val onItemClick: ((ColumnItem) -> Unit)?) :
    JediSimpleViewHolder<ColumnItem>(itemView) {

    override fun a(item: ColumnItem) {
        itemView.findViewById<TextView>(R.id.tv_sort).text = item.name

        // The icon is hidden when the column is not reversible. Otherwise it shows the two-way
        // arrow when unselected, and when selected it shows up for sort 0 and down for any other
        // sort value.
        if (item.canReverse) {
            itemView.findViewById<ImageView>(R.id.iv_sort).visibility = View.VISIBLE
            if (item.selected) {
                if (item.sort == 0) {
                    itemView.findViewById<ImageView>(R.id.iv_sort)
                        .setImageResource(R.drawable.ic_sort_up)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_sort)
                        .setImageResource(R.drawable.ic_sort_down)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_sort)
                    .setImageResource(R.drawable.ic_sort_both)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_sort).visibility = View.GONE
        }

        // Both branches set a colour, so a recycled row never keeps the previous item's colour.
        if (item.selected) {
            itemView.findViewById<TextView>(R.id.tv_sort)
                .setTextColor(ResourceHelper.getColor(itemView.context, R.color.ug_sdk_black_100))
        } else {
            itemView.findViewById<TextView>(R.id.tv_sort)
                .setTextColor(
                    ResourceHelper.getColor(
                        itemView.context,
                        R.color.ug_sdk_gray_text_9
                    )
                )
        }

        // A new listener is set on every bind, replacing the previous one, so a recycled view
        // reports its current item.
        itemView.setOnClickListener(StoreSortClickListener(this, item))
    }


}
