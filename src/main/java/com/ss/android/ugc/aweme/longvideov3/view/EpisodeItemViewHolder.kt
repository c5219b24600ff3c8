/*
 * A RecyclerView holder for an episode item view, with no binding logic of its own. The companion
 * only carries a patch hook field.
 */
package com.ss.android.ugc.aweme.longvideov3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class EpisodeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
