/*
 * Binds an order to a row inflated from its layout: the title as it comes, and one detail string
 * built from the count, the amount and the time.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.livecommerce.broadcast.api.TransactionItem
import com.bytedance.android.livesdk.livecommerce.multitype.ItemViewBinder
import com.ss.android.ugc.aweme.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An order row: the goods' title, then how many and the amount paid, and when. */
class TransactionItemViewBinder : ItemViewBinder<TransactionItem, TransactionItemViewBinder.ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
        ItemViewHolder(inflater.inflate(R.layout.ttlive_item_transaction, parent, false))

    override fun bindViewHolder(holder: ItemViewHolder, item: TransactionItem, position: Int, count: Int) {
        holder.title.text = item.title
        // amount is in cents: 12345 gives "123.45" and 5 gives "0.05"; createTime in seconds is
        // turned into milliseconds and shown as month-day hour:minute in the device's time zone.
        holder.detail.text = holder.itemView.context.getString(R.string.ttlive_order_detail, item.count,
            String.format(Locale.US, "%d.%02d", item.amount / 100, item.amount % 100),
            SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(item.createTime * 1000)))
    }

    /**
     * Looks up the two text views once per inflated row, not on each bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.ttlive_order_title)
        val detail: TextView = itemView.findViewById(R.id.ttlive_order_detail)
    }
}
