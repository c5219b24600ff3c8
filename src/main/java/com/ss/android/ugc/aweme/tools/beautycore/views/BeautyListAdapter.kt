/*
 * Binds a category's options to rows, reading each option's flags and asking the controller's
 * download manager for its download state; clicks reach the given callback through each view
 * holder. The list is replaced as a whole and every row rebinds.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.tools.beautycore.adapter.BeautyListViewHolder
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * The options of one category (or one album) in a row: each with its name, a border while
 * selected, a red dot while new, the download icon until its package is there (spinning while it
 * downloads), dimmed while it cannot be used.
 */
open class BeautyListAdapter(
    private val source: BeautyController,
    private val onClick: (ComposerBeauty, Int) -> Unit
) : RecyclerView.Adapter<BeautyListViewHolder>() {
    /**
     * Only setBeauties replaces it.
     */
    var dataList: List<ComposerBeauty> = emptyList()
        private set

    val beauties: List<ComposerBeauty>
        get() = dataList

    fun setBeauties(list: List<ComposerBeauty>) {
        // Copied, so the caller's later changes do not reach the rows until the next call.
        dataList = ArrayList(list)
        notifyDataSetChanged()
    }

    /** The older panel's name for [setBeauties]. */
    fun submitList(list: List<ComposerBeauty>) = setBeauties(list)

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyListViewHolder =
        BeautyListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tools_beauty_item, parent, false)).also {
            it.onItemClick = onClick
        }

    override fun onBindViewHolder(holder: BeautyListViewHolder, position: Int) {
        // Every view property is set on each bind, because holders are reused for other options.
        val beauty = dataList[position]
        holder.rootView.findViewById<TextView>(R.id.beauty_name).text = beauty.effect.name
        holder.badgeView.showIndicator(beauty.selected)
        holder.badgeView.setStatusShown(beauty.showDot)
        holder.rootView.alpha = if (beauty.enable) 1f else 0.4f
        // Albums always use state 4, as does a missing download manager; state 4 hides the
        // download icon, and 8 shows the progress view and starts its animator.
        val state = if (beauty.isCollectionType) 4 else source.getFilterChecker()?.getDownloadState(beauty) ?: 4
        // Reset first, so a reused holder does not keep an earlier icon state.
        holder.resetDownloadIcon()
        holder.ivDownload.visibility = if (state == 4) View.GONE else View.VISIBLE
        holder.progressView.visibility = if (state == 8) View.VISIBLE else View.GONE
        if (state == 8) {
            holder.getAnimator().start()
        }
        // Each bind sets a new click listener that carries this option and its icon.
        holder.rootView.setOnClickListener(
            BeautyListViewHolder.BeautyItemClickListener(holder, UrlModel().apply {
                uri = beauty.effect.iconUrl?.uri
                urlList = beauty.effect.iconUrl?.urlList
            }, beauty, false, false)
        )
    }
}
