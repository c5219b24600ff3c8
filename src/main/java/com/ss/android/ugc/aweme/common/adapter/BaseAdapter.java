package com.ss.android.ugc.aweme.common.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A load-more list adapter over a list of T.
 */
public abstract class BaseAdapter<T> extends LoadMoreRecyclerViewAdapter {
    protected List<T> mItems = new ArrayList<>();

    public List<T> getData() {
        return mItems;
    }

    /** Shows the list as the adapter's items (the list is kept, not copied). */
    public void setData(List<T> list) {
        mItems = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Shows the list after a page was loaded: the items shown before stay, the rest are inserted after them. */
    public void setDataAfterLoadMore(List<T> list) {
        int before = getBasicItemCount();
        mItems = list == null ? new ArrayList<>() : list;
        int added = mItems.size() - before;
        if (added > 0) {
            notifyItemRangeInserted(before, added);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Appends a page. */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        int start = mItems.size();
        mItems.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getBasicItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /** Empties the list. */
    public void clearData() {
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }
}
