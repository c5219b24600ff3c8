/*
 * Shows a list of rank types in a RecyclerView and reports which one the user taps. The caller
 * assigns rankTypes and onItemSelected. Each row shows the rank name, gets the popup highlight
 * color when its rank type is marked selected, and forwards a tap on the name to the callback.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct
import com.ss.android.ugc.aweme.poi.nearby.widget.RankTypeChoosePopupWindow

class FirstLevelRankAdapter : RecyclerView.Adapter<FirstLevelRankAdapter.RankTypeChooseHolder>() {

    /**
     * Assigning a new list does not refresh rows by itself, so the caller must also notify the
     * adapter.
     */
    var rankTypes: List<PoiRankTypeStruct> = emptyList()
    /**
     * The default no-op means taps do nothing until a callback is assigned.
     */
    var onItemSelected: (PoiRankTypeStruct) -> Unit = { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankTypeChooseHolder {
        // Rank type item layout
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.poi_rank_type_item, parent, false)
        return RankTypeChooseHolder(view)
    }

    override fun getItemCount(): Int {
        return rankTypes.size
    }

    override fun onBindViewHolder(holder: RankTypeChooseHolder, position: Int) {
        val rankType = rankTypes[position]
        // The callback is captured at bind time, so reassigning onItemSelected only affects rows
        // bound after that.
        val listener = onItemSelected
        holder.bind(rankType, listener)
    }

    class RankTypeChooseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // R.id.type_name
        val nameView: TextView = itemView.findViewById(R.id.type_name)

        fun bind(rankType: PoiRankTypeStruct, listener: (PoiRankTypeStruct) -> Unit) {
            nameView.text = rankType.rankName
            // Both branches set the background because holders are recycled, and a reused row
            // would otherwise keep an old highlight.
            if (rankType.isSelected) {
                itemView.setBackgroundColor(RankTypeChoosePopupWindow.getPopupColor(itemView.context))
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            // Only the name text responds to taps, not the whole row.
            nameView.setOnClickListener(RankClickListener(listener, rankType))
        }

        class RankClickListener(
            private val onItemSelected: (PoiRankTypeStruct) -> Unit,
            private val rankType: PoiRankTypeStruct
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickAgent.onClick(view)
                onItemSelected(rankType)
            }
        }
    }
}
