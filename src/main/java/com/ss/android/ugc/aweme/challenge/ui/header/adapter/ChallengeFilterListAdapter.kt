/*
 * Shows a fixed row of filter choices as text cells and keeps exactly one of them selected. Each
 * cell is a DmtTextView built in code and bound to an entry of filterItems. A selected entry gets
 * the accent colour and the others get the primary colour. A tap reports the item through
 * onFilterClick, moves the selection to that item, reports it through onFilterSelected, and then
 * rebinds every row.
 */
package com.ss.android.ugc.aweme.challenge.ui.header.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.ui.header.FilterItem
import com.ss.android.ugc.aweme.detail.base.DimensionUtils

class ChallengeFilterListAdapter(
    private val listener: FilterListener?
) : RecyclerView.Adapter<ChallengeFilterListAdapter.ChallengeFilterViewHolder>() {

    /**
     * The list itself is fixed, but each FilterItem's selected flag is changed in place on taps.
     * The first entry starts selected, so one item is highlighted before any tap.
     */
    val filterItems = listOf(
        FilterItem(0, "综合排序", true, "general"),
        FilterItem(2, "最新发布", false, "timeline"),
        FilterItem(1, "最多点赞", false, "like")
    )

    override fun getItemCount() = filterItems.size

    override fun onBindViewHolder(holder: ChallengeFilterViewHolder, position: Int) {
        val item = filterItems[position]
        holder.textView.text = item.text
        if (item.selected) {
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.textView.context,
                    R.color.text_color_accent
                )
            )
        } else {
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.textView.context,
                    R.color.text_color_primary
                )
            )
        }
        // onFilterClick runs before the selection moves, so at that point the previously chosen
        // item still has selected set to true.
        holder.textView.setOnClickListener { _ ->
            holder.listener?.onFilterClick(item)
            filterItems.clearSelected()
            item.selected = true
            holder.listener?.onFilterSelected(item)
            // Rebinds all rows, not only the tapped one, so the previously selected row also loses
            // its accent colour.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ChallengeFilterViewHolder {
        val textView = DmtTextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.lineHeight = DimensionUtils.dp(18)
        textView.maxLines = 1
        textView.setPadding(
            DimensionUtils.dp(26),
            DimensionUtils.dp(13),
            DimensionUtils.dp(26),
            DimensionUtils.dp(13)
        )
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ChallengeFilterViewHolder(textView, listener)
    }

    class ChallengeFilterViewHolder(
        view: View,
        val listener: FilterListener?
    ): RecyclerView.ViewHolder(view) {

        /**
         * The cast holds because onCreateViewHolder only builds DmtTextView cells.
         */
        val textView = view as DmtTextView

    }

    interface FilterListener {
        fun onFilterClick(filterItem: FilterItem)

        fun onFilterSelected(filterItem: FilterItem)
    }

    /**
     * The click handler clears every flag and then sets one, which keeps a single selection.
     */
    private fun List<FilterItem>.clearSelected() {
        forEach {
            it.selected = false
        }
    }

}
