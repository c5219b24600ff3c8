package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.rank.PoiDistrictItem

/**
 * The districts of the leaderboard's filter popup, one row each; the district the page shows is
 * marked, and a tap hands the row's district to onItemClickListener.
 */
class TypeChooseAdapter : RecyclerView.Adapter<TypeChooseAdapter.DistrictViewHolder>() {

    var items: List<PoiDistrictItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((PoiDistrictItem) -> Unit)? = null

    /** The code of the district the page shows now; null marks none. */
    var selectedCode: (() -> String?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictViewHolder =
        DistrictViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poi_district_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DistrictViewHolder, position: Int) {
        val item = items[position]
        val name = holder.itemView.findViewById<TextView>(R.id.poi_district_name)
        name.text = item.name
        val selected = item.code == selectedCode?.invoke()
        name.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (selected) R.color.poi_district_selected else R.color.poi_district_normal))
        holder.itemView.isSelected = selected
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    class DistrictViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
