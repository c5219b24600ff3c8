/*
 * Row views for the collected places list. Two holders inflate the same item layout and fill its
 * title and subtitle from a PoiCollectItem's collection entry: one from the place info and one
 * from the product info. The two footers are plain centred text views that footer builds.
 */
package com.ss.android.ugc.aweme.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.aweme.R

/** A collected place: its name and address. */
class CollectPoiCommonViewHolder(parent: ViewGroup) : JediSimpleViewHolder<PoiCollectItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.app_item_collect_poi, parent, false)) {
    override fun bindItem(item: PoiCollectItem) {
        // If a row has no collection, or the entry has no place info, both texts are set to null.
        // A recycled row then shows empty text instead of its old values.
        val poi = item.collection?.poiSimpleInfo
        itemView.findViewById<TextView>(R.id.collect_poi_title).text = poi?.poiName
        itemView.findViewById<TextView>(R.id.collect_poi_subtitle).text = poi?.poiAddress?.address
    }
}

/** A collected product of a place: its name, the place's name and its state. */
class ViewHolder(parent: ViewGroup) : JediSimpleViewHolder<PoiCollectItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.app_item_collect_poi, parent, false)) {
    override fun bindItem(item: PoiCollectItem) {
        val spu = item.collection?.poiSpuInfo
        itemView.findViewById<TextView>(R.id.collect_poi_title).text = spu?.spuName
        // listOfNotNull drops the missing parts, so the subtitle is "Cafe · Open", or just "Cafe"
        // when there is no status. With both parts missing it is an empty string.
        itemView.findViewById<TextView>(R.id.collect_poi_subtitle).text =
                listOfNotNull(spu?.poiName, spu?.statusDescription).joinToString(" · ")
    }
}

/** The footer once every collected item is shown. */
class NoMoreFooterViewHolder(parent: ViewGroup) : JediSimpleViewHolder<PoiCollectItem>(footer(parent, R.string.app_collect_no_more))

/** The footer while more items load. */
class LoadingFooterViewHolder(parent: ViewGroup) : JediSimpleViewHolder<PoiCollectItem>(footer(parent, R.string.app_collect_loading))

private fun footer(parent: ViewGroup, text: Int) = TextView(parent.context).apply {
    setText(text)
    gravity = android.view.Gravity.CENTER
    /**
     * The minimum height is 48dp converted to pixels. For example, density 3.0 gives 144px.
     */
    minHeight = (48 * resources.displayMetrics.density).toInt()
}
