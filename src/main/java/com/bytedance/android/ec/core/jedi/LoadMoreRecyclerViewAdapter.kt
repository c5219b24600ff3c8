/*
 * Builds a list footer from one ECStatusView that holds a plain text view and a retry view; the
 * adapter's status field is pushed into it on each bind. On attach, the footer is made to fill a
 * whole row for grid and staggered layouts. A click on the retry view calls retryAction and then
 * clears the helper's error flag.
 */
package com.bytedance.android.ec.core.jedi

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.android.ec.core.R
import com.bytedance.android.ec.core.widget.ECStatusView

/**
 * 底部 footer，点击 retry 表示重新加载更多
 */
abstract class LoadMoreRecyclerViewAdapter : RecyclerViewWithFooterAdapter() {

    /**
     * Consulted only for non-footer positions, and read at every call, so it can be set after
     * attaching; a null value means span 1.
     */
    var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null

    /**
     * Read only at bind time, so a change shows only after the footer item is rebound.
     */
    var status = -1
    private var footerTextRes: Int = 0
    /**
     * Zero keeps the color from the inflated layout; the same rule applies to retryTextColor.
     */
    var footerTextColor: Int = 0
    var retryTextColor: Int = 0
    var footerText: String? = null
    var footerView: TextView? = null
    var pendingLoadId = -1L
    var pendingLoadKey: String? = null

    var loadMoreHolder: LoadMoreViewHolder? = null
    public var retryAction: (() -> Unit)? = null
    var recyclerView: RecyclerView? = null

    companion object {
        @JvmField
        val TAG: String = LoadMoreRecyclerViewAdapter::class.java.simpleName
    }

    /**
     * 绑定 footer，由 status 决定最终展示
     */
    final override fun bindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        // These casts hold because the base adapter routes only TYPE_FOOTER positions here, and
        // those holders all come from createFooterViewHolder.
        val viewHolder = holder as LoadMoreViewHolder
        val statusView = viewHolder.itemView as ECStatusView
        statusView.setStatus(status)
        // retryAction is not run on bind; it runs only when the retry view is clicked.
    }

    /**
     * 创建 footer，由 status 决定最终展示
     */
    final override fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val statusView = ECStatusView(parent.context)
        statusView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            parent.resources.getDimensionPixelSize(R.dimen.ec_list_foot_view_height)
        )

        // Overwritten on every footer creation, so it refers to the latest footer only. footerText
        // is applied after footerTextRes and wins when both are set.
        footerView = LayoutInflater.from(parent.context).inflate(R.layout.ec_item_listview_footer, null) as TextView
        if (footerTextColor != 0) footerView?.setTextColor(footerTextColor)
        if (footerTextRes != 0) footerView?.setText(footerTextRes)
        if (footerText != null) footerView?.text = footerText
        footerView?.gravity = Gravity.CENTER

        val retryView = LayoutInflater.from(parent.context).inflate(R.layout.ec_loadview_error_item, null) as TextView
        retryView.apply {
            setText(R.string.ec_network_error_retry)
            gravity = Gravity.CENTER
            if (retryTextColor != 0) {
                setTextColor(retryTextColor)
            }
        }
        statusView.setCustomViews(
            parent.context,
            footerView,
            retryView
        )
        // Likewise keeps only the most recently created footer holder.
        loadMoreHolder = LoadMoreViewHolder(statusView, retryView)
        return loadMoreHolder!!
    }

    /**
     * Reports nothing for an empty list even when a footer would show. For example, contentCount 0
     * gives 0, while contentCount 5 with showFooter gives 6.
     */
    fun getRealItemCount(): Int {
        if (contentCount == 0) {
            return 0
        }
        return super.getItemCount()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Replaces any lookup already on the manager. It is installed only at attach, so the
            // layout manager must be set first. With spanCount 3, the footer takes 3 spans.
            manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer fills the whole row; other items use the custom lookup if set
                    if (getItemViewType(position) == TYPE_FOOTER) {
                        return manager.spanCount
                    }
                    return spanSizeLookup?.getSpanSize(position) ?: 1
                }
            })
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
            // Decided by the current view type, so a content item reusing this holder is reset to
            // a single span.
            lp.isFullSpan = getItemViewType(holder.layoutPosition) == TYPE_FOOTER
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Runs for every detaching holder, not only the footer, and clears the id only when a key
        // is also present.
        if (pendingLoadId != -1L && !TextUtils.isEmpty(pendingLoadKey)) {
            pendingLoadId = -1L
        }
    }

    /**
     * An inner class, so each click reads the adapter's current retryAction rather than the one
     * set when the holder was built.
     */
    inner class LoadMoreViewHolder (view: View, errorText: TextView) : RecyclerView.ViewHolder(view) {
        var loadMoreHelper: PullUpLoadMoreHelper? = null
        val errorText: TextView = errorText

        init {
            errorText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    retryAction?.invoke()
                    if (loadMoreHelper != null) { loadMoreHelper?.hasError = false }
                }
            })
        }
    }
}
