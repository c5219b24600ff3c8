/*
 * Generic list adapter that keeps its rows in dataList and reports their count through
 * getDataCount, which the footer and load-more base classes use to size the list. setItems posts a
 * SetItemsTask to the main thread, which swaps the list and calls notifyDataSetChanged. An
 * observer registered in the constructor then refreshes the cached itemCount after every change
 * notification.
 */
package com.ss.android.ugc.tools.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.utils.ThreadHelper;

import java.util.List;

public abstract class AVBaseAdapter<T> extends AVLoadMoreRecyclerViewAdapter {
    static final String TAG2 = AVBaseAdapter.class.getSimpleName();
    public List<T> dataList;
    /**
     * Cached copy of getItemCount, refreshed by the observer and by updateFooter. It includes the
     * footer row whenever one is counted.
     */
    protected int itemCount;

    public AVBaseAdapter() {
            // Every kind of change notification recomputes the cache, so itemCount keeps up with
            // notifyItem* calls as well as with notifyDataSetChanged.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public final void onItemRangeInserted(int positionStart, int count) {
                    AVBaseAdapter.this.itemCount = AVBaseAdapter.this.getItemCount();
                }

                @Override
                public final void onItemRangeChanged(int positionStart, int count) {
                    AVBaseAdapter.this.itemCount = AVBaseAdapter.this.getItemCount();
                }

                @Override
                public final void onItemRangeRemoved(int positionStart, int count) {
                    AVBaseAdapter.this.itemCount = AVBaseAdapter.this.getItemCount();
                }

                @Override
                public final void onItemRangeMoved(int fromPosition, int toPosition, int count) {
                    AVBaseAdapter.this.itemCount = AVBaseAdapter.this.getItemCount();
                }

                @Override
                public final void onChanged() {
                    AVBaseAdapter.this.itemCount = AVBaseAdapter.this.getItemCount();
                }
            });

    }

    @Override
    public int getDataCount() {
        List<T> list = this.dataList;
        // A list that was never set counts as empty. That makes getItemCount return 0, which hides
        // the footer as well.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    protected void updateFooter(boolean footerShown) {
        if (footerShown) {
            // By now hasFooter is already true, so the count includes the footer at the last
            // index. For example, 10 rows give a count of 11 and an insert at position 10.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // By now the count excludes the footer, so its old position equals the new count. For
            // example, 10 rows give a count of 10 and a removal at position 10.
            notifyItemRemoved(getItemCount());
        }
        this.itemCount = getItemCount();
    }

    public void setItems(List<T> items) {
        // The list is assigned and the adapter notified on the main thread. The caller's list
        // object itself becomes dataList.
        ThreadHelper.runOnMainThread(new SetItemsTask(this, items));
    }

}
