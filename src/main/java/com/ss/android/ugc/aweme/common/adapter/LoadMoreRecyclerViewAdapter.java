package com.ss.android.ugc.aweme.common.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.base.utils.UnitUtils;

/**
 * A list adapter with a load-more footer after its items. When the footer comes into view while
 * the list is idle, the adapter asks its {@link LoadMoreListener} for the next page and shows a
 * spinner; the page owner then calls resetLoadMoreState (more may follow), showLoadMoreEmpty (the
 * end) or showLoadMoreError.
 */
public abstract class LoadMoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public static final int STATE_IDLE = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;

    /** Asked for the next page. */
    public interface LoadMoreListener {
        void loadMore();
    }

    /** The same listener under the names some pages use. */
    public interface OnLoadMoreListener extends LoadMoreListener {
    }

    public interface ILoadMore extends LoadMoreListener {
    }

    public interface LoadMoreCallback extends LoadMoreListener {
    }

    protected boolean mShowFooter = true;
    protected LoadMoreListener mLoadMoreListener;
    protected int mLoadMoreState = STATE_IDLE;
    private FooterViewHolder footer;
    /** Colour resource of the footer's text; 0 keeps the default. */
    public int mTextColor;
    private int loadEmptyTextResId;
    private String loadEmptyText;

    public abstract int getBasicItemCount();

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getBasicItemViewType(int position) {
        return 0;
    }

    /** Height of the footer view, in pixels. */
    public int getLoadMoreHeight(View loadMoreView) {
        return UnitUtils.dp2px(48.0);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        if (mShowFooter == showFooter) {
            return;
        }
        mShowFooter = showFooter;
        if (showFooter) {
            notifyItemInserted(getBasicItemCount());
        } else {
            notifyItemRemoved(getBasicItemCount());
        }
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    public int getLoadMoreState() {
        return mLoadMoreState;
    }

    public void showLoadMoreLoading() {
        setLoadMoreState(STATE_LOADING);
    }

    /** No more pages: the footer says so and asks for nothing more. */
    public void showLoadMoreEmpty() {
        setLoadMoreState(STATE_EMPTY);
    }

    /** The text the footer shows at the end of the list (a string resource). */
    public void setLoadEmptyTextResId(int resId) {
        loadEmptyTextResId = resId;
    }

    /** The text the footer shows at the end of the list. */
    public void setLoadEmptyText(String text) {
        loadEmptyText = text;
    }

    /** More pages may follow: the next one loads when the footer comes into view. */
    public void showPullUpLoadMore() {
        resetLoadMoreState();
    }

    public void showLoadMoreError() {
        setLoadMoreState(STATE_ERROR);
    }

    /** A page has arrived and more may follow. */
    public void resetLoadMoreState() {
        setLoadMoreState(STATE_IDLE);
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        if (footer != null) {
            footer.bind(state);
        }
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (mShowFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowFooter && position == getBasicItemCount()) {
            return TYPE_FOOTER;
        }
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FooterViewHolder holder = new FooterViewHolder(parent);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getLoadMoreHeight(holder.itemView)));
            return holder;
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footer = (FooterViewHolder) holder;
            footer.bind(mLoadMoreState);
            if (mLoadMoreState == STATE_IDLE && mLoadMoreListener != null && getBasicItemCount() > 0) {
                showLoadMoreLoading();
                mLoadMoreListener.loadMore();
            }
            return;
        }
        onBindBasicViewHolder(holder, position);
    }

    /** Spinner while loading, a line of text at the end or after an error (tap to retry). */
    private final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progress;
        private final TextView text;

        FooterViewHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout root = (FrameLayout) itemView;
            progress = new ProgressBar(parent.getContext());
            text = new TextView(parent.getContext());
            FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(progress, center);
            root.addView(text, new FrameLayout.LayoutParams(center));
            text.setOnClickListener(v -> {
                if (mLoadMoreState == STATE_ERROR && mLoadMoreListener != null) {
                    showLoadMoreLoading();
                    mLoadMoreListener.loadMore();
                }
            });
        }

        void bind(int state) {
            progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            text.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? View.VISIBLE : View.GONE);
            if (state == STATE_EMPTY && loadEmptyText != null) {
                text.setText(loadEmptyText);
            } else if (state == STATE_EMPTY && loadEmptyTextResId != 0) {
                text.setText(loadEmptyTextResId);
            } else {
                text.setText(state == STATE_ERROR ? "Loading failed, tap to retry" : "No more");
            }
            if (mTextColor != 0) {
                text.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), mTextColor));
            }
        }
    }
}
