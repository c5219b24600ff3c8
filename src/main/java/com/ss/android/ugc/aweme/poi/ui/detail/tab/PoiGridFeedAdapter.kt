/*
 * Adapts Aweme items into staggered-grid cells for a POI feed, built on AnimatedAdapter's
 * load-more handling. Replacing the data, or changing the load-more listener, resets the tab
 * visibility flag to false. Binding through itemCallback at attach time happens only while that
 * flag is true, so those calls suppress binding until the flag is set visible again.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.ChallengeCallback
import com.ss.android.ugc.aweme.common.adapter.AnimatedAdapter
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.common.holder.HolderBinder
import com.ss.android.ugc.aweme.feed.adapter.AbsCellViewHolder
import com.ss.android.ugc.aweme.feed.adapter.StaggeredGridTimeLineViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme

class PoiGridFeedAdapter(private val mIHandleEventCallback: TabVisibilityCallback,
                         private val mEventLabel: String,
                         private val mOnClickListener: ChallengeCallback,
                         private val itemCallback: HolderBinder<AbsCellViewHolder>?,
                         private val spanCount: Int,
                         val mRecyclerView: RecyclerView) :
        AnimatedAdapter<Aweme>() {
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only viewType 0 holders are bound, and only while the tab is user-visible; otherwise the
        // adapter is null and the bind is skipped.
        val adapter = if (holder.itemViewType == 0 && mIHandleEventCallback.userVisibleHint) this else null
        adapter?.itemCallback?.bind(holder as AbsCellViewHolder)
    }

    /**
     * The check against basicItemCount means a load-more footer position or an out-of-range
     * position yields null instead of throwing.
     */
    fun getItem(position: Int): Aweme? = if (position >= 0 && position < basicItemCount) mItems?.get(position) else null

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return StaggeredGridTimeLineViewHolder(
                LayoutInflater.from(parent!!.context)
                        .inflate(R.layout.poi_grid_feed_item, parent, false), mEventLabel,
                mOnClickListener, spanCount, null) as RecyclerView.ViewHolder
    }

    /**
     * Assumes every item holder is a StaggeredGridTimeLineViewHolder, which createItemViewHolder
     * produces.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as StaggeredGridTimeLineViewHolder).bind(mItems[position], position, true)
    }

    /**
     * Converts 95 dp to pixels for the current display density.
     */
    override fun getLoadMoreHeight(view: View): Int = UIUtils.dip2Px(view.context, 95f).toInt()
    override fun setData(list: List<Aweme>) {
        super.setData(list)
        mIHandleEventCallback.setUserVisible(false)
    }

    override fun setDataAfterLoadLatest(list: List<Aweme>) {
        super.setDataAfterLoadLatest(list)
        mIHandleEventCallback.setUserVisible(false)
    }

    override fun setLoadMoreListener(loadMoreListener: LoadMoreRecyclerViewAdapter.LoadMoreListener) {
        super.setLoadMoreListener(loadMoreListener)
        mIHandleEventCallback.setUserVisible(false)
    }

    /**
     * Adds 40.5 dp of bottom padding and ignores a null layout.
     */
    fun setLoadingPadding(layout: View?) {
        layout?.setPadding(0, 0, 0, UIUtils.dip2Px(layout.context, 40.5f).toInt())
    }
}
