package com.ss.android.ugc.aweme.common.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A load-more list adapter whose item views fade in the first time they are shown after the list
 * was set. Subclasses create and bind their item holders.
 */
public abstract class AnimatedAdapter<T> extends BaseAdapter<T> {
    private static final long FADE_IN_MS = 200;

    /** Adapter positions already shown since the list was last set: they do not fade again. */
    private final java.util.Set<Integer> shown = new java.util.HashSet<>();

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public void setData(List<T> list) {
        shown.clear();
        super.setData(list);
    }

    /**
     * Shows the list after the latest items were loaded in front of it: the new ones come first
     * and fade in, the ones shown before stay as they were.
     */
    public void setDataAfterLoadLatest(List<T> list) {
        int before = getBasicItemCount();
        mItems = list == null ? new ArrayList<>() : list;
        int added = mItems.size() - before;
        if (added > 0) {
            java.util.Set<Integer> moved = new java.util.HashSet<>();
            for (Integer position : shown) {
                moved.add(position + added);
            }
            shown.clear();
            shown.addAll(moved);
            notifyItemRangeInserted(0, added);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (holder.getItemViewType() == TYPE_FOOTER || position == RecyclerView.NO_POSITION || !shown.add(position)) {
            return;
        }
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(FADE_IN_MS).start();
    }
}
