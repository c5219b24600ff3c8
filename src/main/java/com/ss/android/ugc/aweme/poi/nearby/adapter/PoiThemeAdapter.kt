/*
 * Shows PoiThemeStruct items as cards with a title, a room count line and a cover image.
 * onCreateBasicViewHolder inflates item_poi_theme_operating into a PoiOperatingViewHolder.
 * onBindBasicViewHolder fills the holder with the item at that position and attaches a click
 * listener. On a tap, that listener passes the bound position and item to the callback given to
 * the constructor.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.poi.model.rank.PoiThemeStruct

class PoiThemeAdapter(val poiId: String, val backendType: String, private var listener: (Int, PoiThemeStruct) -> Unit) : BaseAdapter<PoiThemeStruct>() {
    /**
     * Clears the inherited footer flag when the adapter is built.
     */
    init {
        mShowFooter = false
    }

    class PoiOperatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the position and item from the moment of binding, so a click reports those values
         * rather than looking them up again.
         */
        class PoiOperatingClickListener(private val holder: PoiOperatingViewHolder, private val listener: (Int, PoiThemeStruct) -> Unit, private val position: Int, private val item: PoiThemeStruct) : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickAgent.onClick(v)
                listener(position, item)
            }
        }
        fun bind(itemData: PoiThemeStruct?, listener: (Int, PoiThemeStruct) -> Unit, position: Int) {
            // A null item returns before anything is set, so a recycled holder keeps the click
            // listener and content of its previous bind.
            if (itemData == null) return
            itemView.setOnClickListener(PoiOperatingClickListener(this, listener, position, itemData))
            itemView.findViewById<TextView>(R.id.poi_theme_title).text = itemData.themeName
            // The count is turned into a string for the poi_room_count_text resource; for example,
            // a count of 12 is passed as "12".
            itemView.findViewById<TextView>(R.id.poi_theme_des).text = itemView.context.getString(R.string.poi_room_count_text, itemData.count.toString())
            itemView.findViewById<RemoteImageView>(R.id.poi_theme_cover).let {
                ImageLoader.bindImage(it, itemData.cover)
            }
        }

    }

    /**
     * The cast expects every holder to come from onCreateBasicViewHolder, and position must be a
     * valid index into mItems.
     */
    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as PoiOperatingViewHolder).bind(mItems[position], listener, position)
    }

    override fun onCreateBasicViewHolder(viewGroup: ViewGroup?, position: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, so RecyclerView attaches the view itself.
        val view = LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_poi_theme_operating, viewGroup, false)
        return PoiOperatingViewHolder(view)
    }

}
