/*
 * A list cell for one filter that holds the bound filter, its download state and the download
 * icon. Binding code sets filter and filterState. A tap hides the status view and passes both
 * values to clickListener. resetDownloadState stops any running icon rotation and puts the icon
 * back to its starting state.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.tools.view.widget.ItemView

/**
 * 滤镜列表cell
 */
open class FilterViewHolder(itemView: View,
                       val clickListener: ((FilterItem, FilterDownloadState) -> Unit))
    : RecyclerView.ViewHolder(itemView) {
    val statusView = itemView.findViewById<ItemView>(R.id.status_view)
    /** 下载iv */
    internal val ivDownload = itemView.findViewById<ImageView>(R.id.filter_item_download_iv)
    internal var rotateAnimator: ObjectAnimator? = null

    /** 当前filter */
    var filter: FilterItem? = null
    var filterState: FilterDownloadState = FilterDownloadState.FILTER_STATE_UNKNOWN

    init {
        itemView.setOnClickListener {
            // Clicks are ignored while the holder has no adapter position, as happens during
            // removal.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // A holder with no bound filter does nothing on a tap.
            filter?.let {
                statusView.setStatusShown(false)
                clickListener.invoke(it, filterState)
            }
        }
    }

    /**
     * 取消动画，重置view状态
     */
    internal fun resetDownloadState() {
        rotateAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // Cancelling the animator leaves the icon at its current angle, so the rotation is set
        // back to zero.
        ivDownload.rotation = 0f
        ivDownload.setImageResource(R.drawable.filter_download)
    }
}
