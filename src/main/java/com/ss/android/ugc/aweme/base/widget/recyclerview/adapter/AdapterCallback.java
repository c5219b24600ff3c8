/*
 * Callback that lets a holder report item insertions and removals, release and refresh events, and
 * fetch head and tail items.
 */
package com.ss.android.ugc.aweme.base.widget.recyclerview.adapter;

import com.ss.android.ugc.aweme.base.mvvm.MvvmItem;

public interface AdapterCallback {
    void notifyItemInserted(int index);

    void notifyItemRemoved(int index);

    void onRelease();

    void onRefresh();

    MvvmItem getHead();

    MvvmItem getTail();
}
