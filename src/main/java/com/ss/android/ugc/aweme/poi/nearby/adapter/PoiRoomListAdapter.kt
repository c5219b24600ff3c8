/*
 * Feeds a mixed list of POI product items to a RecyclerView and picks each row's layout from the
 * item's type field. Type 1 items become title rows, bound with their title and a title click
 * listener; every other type becomes a room row bound through bindPoiSpu. Each time a room row is
 * attached, a card-show event is logged using the position and product id from that holder's last
 * bind.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiSpuListVO

class PoiRoomListAdapter(val poiContext: PoiParams?) : BaseAdapter<PoiSpuListVO>() {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is PoiRoomItemViewHolder) {
            PoiEventLogger.logEvent(
                    "project_card_show",
                    poiContext,
                    holder.itemPosition,
                    holder.productId
            )
        }
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is PoiTitleViewHolder) {
            val poiSpu = this.mItems[position] as PoiSpuListVO
            holder.titleView.text = poiSpu.title
            holder.itemView.setOnClickListener(PoiTitleViewHolder.PoiTitleClickListener(holder, poiSpu, poiContext))
            return
        }
        if (holder is PoiRoomItemViewHolder) {
            holder.bindPoiSpu(this.mItems[position] as PoiSpuListVO, poiContext)
        }
    }

    /**
     * The type comes straight from the item, so its values must match the check in
     * onCreateBasicViewHolder.
     */
    override fun getBasicItemViewType(position: Int): Int = (data[position] as PoiSpuListVO).type

    override fun onCreateBasicViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1, including 2, inflates the room layout.
        if (viewType != 1) {
            val inflate = LayoutInflater.from(group?.context)
                    .inflate(R.layout.poi_item_room_book, group, false)
            return PoiRoomItemViewHolder(inflate)
        }
        val inflate = LayoutInflater.from(group?.context)
                .inflate(R.layout.poi_item_room_book_title, group, false)
        return PoiTitleViewHolder(inflate)
    }
}
