/*
 * Shows search results as a three-column grid of title cells under a centered status text, both in
 * a FrameLayout built in code. The results list and its Results adapter are created with the
 * fragment, so the show* methods can fill them before onCreateView runs. statusView exists only
 * after onCreateView, which is why every use of it checks for null. Paging state lives in the
 * adapter's status: STATUS_NONE while more pages may come, STATUS_EMPTY when none remain, and
 * STATUS_ERROR when a next page failed.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.tools.view.adapter.AVLoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.tools.view.widget.AVStatusView;

import java.util.ArrayList;
import java.util.List;

/** The results of an info-sticker search: the provider's stickers by title, page after page. */
public class SearchInfoStickerFragment extends Fragment {
    /** Hears the results list move (its RecyclerView scroll state). */
    public interface SearchInputListener {
        /**
         * The fragment's own scroll listener only passes dragging or settling here, never
         * SCROLL_STATE_IDLE (0).
         */
        void onScrollStateChanged(int state);
    }

    final List<ProviderEffect> results = new ArrayList<>();
    /**
     * Results reads this fragment's results list directly, so every change to that list is
     * followed by notifyDataSetChanged.
     */
    final Results adapter = new Results();
    SearchInputListener inputListener;
    private TextView statusView;

    public void setInputListener(SearchInputListener listener) {
        inputListener = listener;
    }

    public void setLoadMoreListener(AVLoadMoreRecyclerViewAdapter.OnLoadMoreListener listener) {
        // The listener is kept on the adapter, so it can be set before the view exists.
        adapter.loadMoreListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The idle state is skipped, so the listener hears a move start or settle but not
                // its stop.
                if (inputListener != null && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    inputListener.onScrollStateChanged(newState);
                }
            }
        });
        root.addView(list);
        statusView = new TextView(requireContext());
        statusView.setGravity(Gravity.CENTER);
        // The status text starts hidden, and it is added after the list so the FrameLayout draws
        // it on top.
        statusView.setVisibility(View.GONE);
        root.addView(statusView);
        return root;
    }

    void showLoading() {
        // The list is emptied first so that an earlier keyword's results don't show behind the
        // loading text.
        results.clear();
        adapter.notifyDataSetChanged();
        showStatus(R.string.info_sticker_search_loading);
    }

    void showResults(List<ProviderEffect> page, boolean append, boolean hasMore) {
        // With append false (a first page) the page replaces the list, and with true (a next page)
        // it is added after it, so 20 shown plus a page of 20 gives 40.
        if (!append) {
            results.clear();
        }
        results.addAll(page);
        adapter.status = hasMore ? AVStatusView.STATUS_NONE : AVStatusView.STATUS_EMPTY;
        adapter.notifyDataSetChanged();
        // This is checked after adding, so an empty first page shows the empty text, while an
        // empty next page over earlier results only hides the status.
        if (results.isEmpty()) {
            showStatus(R.string.info_sticker_search_empty);
        } else if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    void showNoMore() {
        adapter.status = AVStatusView.STATUS_EMPTY;
        adapter.notifyDataSetChanged();
    }

    /**
     * With more true a next page failed, so the error goes to the adapter's status and the shown
     * results stay. With false the first page failed, so the centered error text shows over the
     * list that showLoading emptied.
     */
    void showError(boolean more) {
        if (more) {
            adapter.status = AVStatusView.STATUS_ERROR;
            adapter.notifyDataSetChanged();
        } else {
            showStatus(R.string.info_sticker_search_error);
        }
    }

    private void showStatus(int text) {
        if (statusView != null) {
            statusView.setText(text);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so getDataCount and bindItemViewHolder index straight into the fragment's
     * results.
     */
    final class Results extends AVLoadMoreRecyclerViewAdapter {
        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(results.get(position).getTitle());
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            // Converts 72dp to pixels, so at density 3.0 this is 216 px, with the cast dropping
            // any fraction.
            int height = (int) (72 * parent.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the cell.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public int getDataCount() {
            return results.size();
        }
    }
}
