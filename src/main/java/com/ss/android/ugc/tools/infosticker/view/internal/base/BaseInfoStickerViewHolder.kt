/*
 * Renders one sticker cell and reports clicks on it. bind() lets the subclass draw the item and
 * pushes a download-state code to the sticker view. It then stores the item, state and position,
 * which the click handler passes to the listener. Clicks before any bind, or while the holder has
 * no adapter position, are dropped.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.view.widget.StickerImageView

abstract class BaseInfoStickerViewHolder<DATA : Any>(
    itemView: View,
    protected val view: StickerImageView,
    private val clickListener: (item: DATA, position: Int, downloadState: DownloadState) -> Unit) : RecyclerView.ViewHolder(itemView) {

    protected val stateView: StickerImageView get() = view
    private var data: DATA? = null
    private var downloadState: DownloadState = DownloadState.NOT_DOWNLOAD
    private var position: Int = 0

    init {
        itemView.setOnClickListener {
            ClickAgent.onClick(it)
            // NO_POSITION means the holder is detached or its item was removed, so the stored
            // position may be stale.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            data?.let {
                clickListener.invoke(it, position, downloadState)
            }
        }
    }

    protected abstract fun onBind(data: DATA)

    fun bind(item: DATA, itemPosition: Int, state: DownloadState, selectedItemPosition: Int?) {
        onBind(item)
        // Show the download state on the sticker view
        when (state) {
            DownloadState.NOT_DOWNLOAD,
            DownloadState.DOWNLOAD_SUCCESS,
            DownloadState.DOWNLOAD_FAILED,
            DownloadState.UNKNOWN -> view.updateState(1, 0)
            DownloadState.DOWNLOADING ->
                if (selectedItemPosition == null) view.updateState(2, 0) else view.updateState(5, selectedItemPosition)
        }
        // Stored after rendering; the click handler reads these three fields.
        data = item
        downloadState = state
        position = itemPosition
    }
}
