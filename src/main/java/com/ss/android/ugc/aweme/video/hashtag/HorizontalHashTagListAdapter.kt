/*
 * Shows data as padded TextView chips, each prefixed with "#". Assigning data does not notify the
 * adapter, so a notify call has to follow. A tap reads the holder's current position and passes
 * that position and its item to onClick.
 */
package com.ss.android.ugc.aweme.video.hashtag

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem2

/** The row of recommended hashtags, one "#name" chip each; a tap gives the position and the hashtag. */
class HorizontalHashTagListAdapter(
    private val onClick: (Int, ChallengeItem2) -> Unit
) : RecyclerView.Adapter<HorizontalHashTagListAdapter.ChipHolder>() {

    var data: List<ChallengeItem2> = emptyList()

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    /**
     * These padding values are raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val challenge = data[position]
        holder.chip.text = "#" + challenge.challengeName
        holder.chip.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after items move. NO_POSITION, returned when the holder's position is unknown, makes
            // the tap do nothing.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) onClick(index, data[index])
        }
    }

    override fun getItemCount(): Int = data.size
}
