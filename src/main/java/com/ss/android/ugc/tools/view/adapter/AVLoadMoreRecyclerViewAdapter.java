/*
 * Adds a load-more footer on top of the footer adapter. The footer row is an AVStatusView whose
 * empty state shows a text view and whose error state shows a retry label. Binding the footer
 * while its view reports status -1 calls OnLoadMoreListener.onLoadMore. While there is no data, no
 * rows are shown at all, footer included. The footer spans the full width in grid and staggered
 * layouts. When a view detaches after loadMoreStartTime was set, the elapsed load-more time is
 * reported. The text colour and empty text are read only when the footer holder is created, and
 * status only when it is bound.
 */
package com.ss.android.ugc.tools.view.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.ss.android.ugc.aweme.R;

import com.ss.android.ugc.aweme.port.in.AppProvider;
import com.ss.android.ugc.tools.view.widget.AVStatusView;

public abstract class AVLoadMoreRecyclerViewAdapter extends AVRecyclerViewWithFooterAdapter {
    static final String TAG = AVLoadMoreRecyclerViewAdapter.class.getSimpleName();
    public OnLoadMoreListener loadMoreListener;
    public LoadMoreViewHolder loadMoreViewHolder;
    /**
     * -1 means no load-more timing is running; any other value is a System.currentTimeMillis start
     * stamp.
     */
    public long loadMoreStartTime = -1;
    public String eventLabel;
    private int emptyTextResId;
    private String emptyText;
    /**
     * Status handed to the footer's AVStatusView each time the footer is bound.
     */
    public int status = -1;
    public int statusTextColor;
    private TextView statusTextView;
    private RecyclerView recyclerView;
    /**
     * Optional span sizes for ordinary rows in a GridLayoutManager. The footer takes the full span
     * whatever this returns.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        // Adapter owning this holder, used by the retry click listener.
        final AVLoadMoreRecyclerViewAdapter adapter = AVLoadMoreRecyclerViewAdapter.this;
        /**
         * When present, the retry click clears its armed flag, so a later pull-up does not fire
         * another load.
         */
        AVPullUpLoadMoreHelper pullUpHelper;
        private TextView loadMoreTextView;

        public LoadMoreViewHolder(View view, TextView textView) {
            super(view);
            this.loadMoreTextView = textView;
            // Only the retry label, not the whole footer, receives the click that requests another
            // page.
            textView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        AVStatusView statusView = new AVStatusView(viewGroup.getContext());
        statusView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewGroup.getResources().getDimensionPixelSize(R.dimen.tools_load_more_footer_height)));
        // Inflated without a parent, so the layout's root params are dropped. The builder below
        // gives it match-parent params instead.
        this.statusTextView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tools_load_more_empty_text, null);
        int textColor = this.statusTextColor;
        if (textColor != 0) {
            this.statusTextView.setTextColor(textColor);
        }
        // emptyText is applied after emptyTextResId, so a literal string wins. With neither set,
        // the layout's own text stays.
        int textResId = this.emptyTextResId;
        if (textResId != 0) {
            this.statusTextView.setText(textResId);
        }
        String text = this.emptyText;
        if (text != null) {
            this.statusTextView.setText(text);
        }
        this.statusTextView.setGravity(Gravity.CENTER);
        TextView retryView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tools_load_more_error_text, null);
        retryView.setText(R.string.tools_load_more_retry);
        retryView.setGravity(Gravity.CENTER);
        AVStatusView.Builder builder = AVStatusView.Builder.create(viewGroup.getContext());
        builder.emptyView = this.statusTextView;
        builder.emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.errorView = retryView;
        builder.errorView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView.setBuilder(builder);
        LoadMoreViewHolder holder = new LoadMoreViewHolder(statusView, retryView);
        // Kept so the adapter can reach the live footer holder. Each later createFooterViewHolder
        // call replaces it.
        this.loadMoreViewHolder = holder;
        return holder;
    }

    @Override
    public final void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
        AVStatusView statusView = (AVStatusView) holder.itemView;
        // status is read only here, so a new value shows once the footer is bound again.
        statusView.setStatus(holder.adapter.status);
        // Binding a footer whose view reports -1 is the cue to ask the listener for the next page.
        if (statusView.status == -1 && holder.adapter.loadMoreListener != null) {
            holder.adapter.loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // No data means no rows at all, so an empty list shows no footer either. For example, 0
        // items give 0, while 5 items with the footer give 6.
        if (getDataCount() == 0) {
            return 0;
        }
        return super.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Only the layout manager present at attach time gets this span lookup.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    // Integer.MIN_VALUE is the footer's view type, so the footer takes every span
                    // in its row, e.g. 3 of 3.
                    if (AVLoadMoreRecyclerViewAdapter.this.getItemViewType(position) == Integer.MIN_VALUE) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (AVLoadMoreRecyclerViewAdapter.this.spanSizeLookup != null) {
                        return AVLoadMoreRecyclerViewAdapter.this.spanSizeLookup.getSpanSize(position);
                    }
                    // Without a custom lookup, each item takes one span.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so the footer is marked full-span on its own layout
        // params each time it attaches.
        if (layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(getItemViewType(viewHolder.getLayoutPosition()) == Integer.MIN_VALUE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Any holder detaching, not only the footer, can report the elapsed time. A report needs a
        // start stamp and a non-empty label, and resetting to -1 stops later detaches from
        // reporting the same load.
        if (this.loadMoreStartTime != -1 && !TextUtils.isEmpty(this.eventLabel)) {
            AppProvider.get().getMonitor().monitorDuration("aweme_feed_load_more_duration", this.eventLabel, System.currentTimeMillis() - this.loadMoreStartTime);
            this.loadMoreStartTime = -1;
        }
    }

}
