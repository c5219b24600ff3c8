/*
 * Lists leaderboard types as a single-choice column. Each bind reads rankTypes, colours a row by
 * its type's isSelected flag, and gives the row a tap handler. A tap rewrites every flag in the
 * list, redraws the list and then calls onItemSelected. Callers that replace rankTypes or change
 * the flags themselves must call notifyDataSetChanged, because neither the setter nor a flag
 * change redraws anything.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct

/**
 * The second column of the rank-type picker: the leaderboards of the first-level type picked.
 * The selected one is highlighted; a tap marks it selected and tells onItemSelected.
 */
class SecondLevelRankAdapter : RecyclerView.Adapter<SecondLevelRankAdapter.RankTypeHolder>() {

    var rankTypes: List<PoiRankTypeStruct> = emptyList()
    var onItemSelected: (PoiRankTypeStruct) -> Unit = RankTypeSelectLambda

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankTypeHolder =
        RankTypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.poi_rank_type_item, parent, false))

    override fun getItemCount(): Int = rankTypes.size

    override fun onBindViewHolder(holder: RankTypeHolder, position: Int) {
        val rankType = rankTypes[position]
        holder.nameView.text = rankType.rankName
        holder.nameView.setTextColor(if (rankType.isSelected) Color.parseColor("#FE2C55") else Color.GRAY)
        // The handler gets back the type bound to this row. Selection compares by identity (===),
        // so only that one instance stays selected, even if another type has equal fields. The
        // list is redrawn before the callback runs.
        holder.nameView.setOnClickListener(RankTypeClickListener({ picked ->
            rankTypes.forEach { it.isSelected = it === picked }
            notifyDataSetChanged()
            onItemSelected(picked)
        }, rankType))
    }

    class RankTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.type_name)
    }
}
