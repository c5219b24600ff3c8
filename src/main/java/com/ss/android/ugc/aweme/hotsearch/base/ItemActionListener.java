package com.ss.android.ugc.aweme.hotsearch.base;

/** Hears a tap on a ranking row: the row's item and its place in the list. */
public interface ItemActionListener<T> {
    void onItemClick(T item, int position);
}
