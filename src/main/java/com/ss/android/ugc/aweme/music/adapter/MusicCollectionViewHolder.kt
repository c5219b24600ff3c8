/*
 * RecyclerView holder for a music collection cell. Its single click listener is set at creation
 * and routes each tap by whatever item and flag the holder carries at that moment.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem

/** A music collection's cell (or the "more" cell): a tap goes to the listener. */
class MusicCollectionViewHolder(itemView: View, private val listener: MusicCollectionListener?) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set by whoever binds the cell. It is read at tap time, so rebinding changes what the next
     * tap reports.
     */
    @JvmField
    var collectionItem: MusicCollectionItem? = null

    @JvmField
    var isMoreEntry = false

    @JvmField
    val mNameView: TextView = itemView.findViewById(R.id.music_collection_name)

    @JvmField
    val mCoverView: RemoteImageView = itemView.findViewById(R.id.music_collection_cover)

    init {
        itemView.setOnClickListener {
            val item = collectionItem
            // Goes to onCollectionClick for the more entry or when no item is bound, and to
            // onCollectionItemClick otherwise. With a null listener, taps do nothing.
            if (isMoreEntry || item == null) listener?.onCollectionClick(this) else listener?.onCollectionItemClick(this, item)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
