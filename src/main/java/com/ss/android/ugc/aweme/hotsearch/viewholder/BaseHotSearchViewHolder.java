package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A ranking row: shows its item at its place. */
public abstract class BaseHotSearchViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseHotSearchViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);

    /** Told after a bind when the adapter asks for it. */
    public void onPositionBound(int position) {
    }
}
