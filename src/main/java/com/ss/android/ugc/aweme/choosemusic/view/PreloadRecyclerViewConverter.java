package com.ss.android.ugc.aweme.choosemusic.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of a list before its end shows: once the last visible row is within
 * preloadCount rows of the end (footer included), after a scroll or a layout.
 */
public class PreloadRecyclerViewConverter extends RecyclerView.OnScrollListener {
    /** Asked for more, with the last visible position and the number of rows. */
    public interface LoadMoreListener {
        void onLoadMore(int lastVisiblePosition, int itemCount);
    }

    private final int preloadCount;
    private final LoadMoreListener listener;

    public PreloadRecyclerViewConverter(RecyclerView recyclerView, int preloadCount, LoadMoreListener listener) {
        this.preloadCount = preloadCount;
        this.listener = listener;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (itemCount > 0 && last != RecyclerView.NO_POSITION && last >= itemCount - 1 - preloadCount) {
            listener.onLoadMore(last, itemCount);
        }
    }
}
