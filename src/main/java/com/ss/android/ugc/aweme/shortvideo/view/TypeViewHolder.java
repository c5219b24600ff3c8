/*
 * ViewHolder that keeps its item view under its generic type, so callers read view without
 * casting.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TypeViewHolder<CustomView extends View> extends RecyclerView.ViewHolder {
    public CustomView view;

    public TypeViewHolder(CustomView customview) {
        super(customview);
        this.view = customview;
    }
}
