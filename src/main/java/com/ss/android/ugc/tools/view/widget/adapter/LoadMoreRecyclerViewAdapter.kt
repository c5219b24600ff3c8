package com.ss.android.ugc.tools.view.widget.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

/**
 * Wraps a list adapter and adds one footer row after its items. When the footer comes into view
 * while nothing is loading, [onLoadMore] is asked for the next page; the footer shows the state of
 * loading more (a spinner while loading, nothing once the list has no more).
 */
abstract class LoadMoreRecyclerViewAdapter(
    private val inner: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onLoadMore: (() -> Unit)? = null

    var loadMoreState: ListLoadState = ListLoadState.NONE
        private set

    private var footer: FooterHolder? = null

    init {
        inner.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    /** The footer's view; [bindFooter] shows a state on it. */
    protected abstract fun createFooterView(parent: ViewGroup): View

    protected abstract fun bindFooter(view: View, state: ListLoadState)

    fun setLoadMoreState(state: ListLoadState) {
        loadMoreState = state
        footer?.let { bindFooter(it.itemView, state) }
    }

    override fun getItemCount(): Int = inner.itemCount + 1

    override fun getItemViewType(position: Int): Int =
        if (position == inner.itemCount) FOOTER_TYPE else inner.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER_TYPE) FooterHolder(createFooterView(parent)).also { footer = it }
        else inner.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            bindFooter(holder.itemView, loadMoreState)
            // Only a list that has items and is not loading asks for more; an empty list is the
            // first page's business.
            if (inner.itemCount > 0 && loadMoreState != ListLoadState.LOADING && loadMoreState != ListLoadState.EMPTY) {
                holder.itemView.post { onLoadMore?.invoke() }
            }
        } else {
            inner.onBindViewHolder(holder, position)
        }
    }

    private class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val FOOTER_TYPE = -0x4c4d
    }
}
