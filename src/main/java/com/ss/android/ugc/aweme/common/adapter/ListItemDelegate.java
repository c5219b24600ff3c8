package com.ss.android.ugc.aweme.common.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Makes and binds the rows of a list (of several kinds of items) whose item it takes. */
public abstract class ListItemDelegate {
    /** Whether the item at the position of the items (a List) is one of this delegate's. */
    public abstract boolean isForViewType(Object items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads);
}
