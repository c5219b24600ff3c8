/*
 * RecyclerView holder that looks up its root and title views once, when created, and can show or
 * hide the title.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R

/** The row with a challenge's name above its music. */
class ChallengeTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val rootLayout: View = itemView.findViewById(R.id.challenge_title_root)

    @JvmField
    val title: TextView = itemView.findViewById(R.id.challenge_title)

    fun setTitleVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden title leaves no empty space in the row.
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
