/*
 * Base adapter that appends one footer row after the data rows while hasFooter is true. The footer
 * goes through its own view type, Integer.MIN_VALUE, and the abstract footer create and bind
 * methods. Every other position goes through the item methods. Subclasses supply getDataCount and
 * may override getItemType for data rows.
 */
package com.ss.android.ugc.tools.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AVRecyclerViewWithFooterAdapter extends RecyclerView.Adapter {
    public boolean hasFooter = true;

    protected void updateFooter(boolean footerShown) {
    }

    public final void setHasFooter(boolean hasFooter) {
        // Setting the same value again does nothing, so updateFooter only runs, and sends its
        // notifications, when the value really changes.
        if (hasFooter != this.hasFooter) {
            this.hasFooter = hasFooter;
            updateFooter(hasFooter);
        }
    }

    /**
     * A value of Integer.MIN_VALUE returned here would be taken for the footer type.
     */
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (this.hasFooter) {
            return getDataCount() + 1;
        }
        return getDataCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer sits at index getDataCount, right after the last data row. For example, with
        // 4 rows, position 4 is the footer.
        if (!this.hasFooter || position != getDataCount()) {
            return getItemType(position);
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == Integer.MIN_VALUE) {
            bindFooterViewHolder(viewHolder);
        } else {
            bindItemViewHolder(viewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (Integer.MIN_VALUE == viewType) {
            return createFooterViewHolder(viewGroup);
        }
        return createItemViewHolder(viewGroup, viewType);
    }

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType);

    public abstract int getDataCount();
}
