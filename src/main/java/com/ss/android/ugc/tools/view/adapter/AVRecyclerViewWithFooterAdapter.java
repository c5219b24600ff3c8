package com.ss.android.ugc.tools.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AVRecyclerViewWithFooterAdapter extends RecyclerView.Adapter {
    /**
     * When true, one extra row is placed after the data rows at position getDataCount().
     */
    public boolean hasFooter = true;

    protected void updateFooter(boolean z) {
    }

    public final void setHasFooter(boolean z) {
        // updateFooter runs only on an actual change, so repeated calls send no duplicate
        // notifications.
        if (z != this.hasFooter) {
            this.hasFooter = z;
            updateFooter(z);
        }
    }

    public int getItemType(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 data rows with a footer give a count of 6.
        if (this.hasFooter) {
            return getDataCount() + 1;
        }
        return getDataCount();
    }

    @Override
    public final int getItemViewType(int i) {
        if (!this.hasFooter || i != getDataCount()) {
            return getItemType(i);
        }
        // Integer.MIN_VALUE is reserved for the footer. getItemType must never return it, or a
        // data row would be bound as the footer.
        return Integer.MIN_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == Integer.MIN_VALUE) {
            bindFooterViewHolder(viewHolder);
        } else {
            bindItemViewHolder(viewHolder, i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (Integer.MIN_VALUE == i) {
            return createFooterViewHolder(viewGroup);
        }
        return createItemViewHolder(viewGroup, i);
    }

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i);

    public abstract int getDataCount();
}
