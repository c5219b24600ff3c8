/*
 * Holds one filter cell in a RecyclerView: it finds the download icon, filter view and red dot
 * once, and keeps the bound filter and its download state in mutable fields set by the binding
 * code. A click hides the selection indicator and then hands the filter and state to the click
 * listener. resetIcon returns the download icon to its idle look.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.tools.beauty.live.data.LiveFilter
import com.ss.android.ugc.tools.view.widget.ItemView

class LiveFilterViewHolder(
    itemView: View,
    clickListener: (FilterItem, FilterDownloadState) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val downloadIcon: ImageView = itemView.findViewById(R.id.ait)

    val filterView: ItemView = itemView.findViewById(R.id.z8)

    val redDotView: View = itemView.findViewById(R.id.abm)

    var rotateAnimator: ObjectAnimator? = null

    var filter: FilterItem? = null

    var filterState: FilterDownloadState = FilterDownloadState.FILTER_STATE_UNKNOWN

    init {
        itemView.setOnClickListener {
            // Clicks on a holder with no adapter position are
            // ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Nothing happens when no filter is bound; the red dot hides only for LiveFilter items
            // flagged showRedDot.
            filter?.let {
                filterView.showIndicator(false)
                if (it is LiveFilter && it.showRedDot) {
                    redDotView.visibility = View.GONE
                }
                clickListener.invoke(it, filterState)
            }
        }
    }

    /**
     * 重置下载按钮状态
     */
    internal fun resetIcon() {
        if (rotateAnimator?.isRunning == true) {
            rotateAnimator?.cancel()
        }
        // Cancelling leaves the icon at whatever angle it had reached, so rotation is zeroed
        // explicitly.
        downloadIcon.rotation = 0f
        downloadIcon.setImageResource(R.drawable.bpg)
    }
}
