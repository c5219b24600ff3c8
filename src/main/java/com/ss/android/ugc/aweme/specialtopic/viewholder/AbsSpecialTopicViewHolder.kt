/*
 * Base view holder for special-topic list cards, giving subclasses the context of the card's item
 * view.
 */
package com.ss.android.ugc.aweme.specialtopic.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card of the special-topic list. */
abstract class AbsSpecialTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context
}
