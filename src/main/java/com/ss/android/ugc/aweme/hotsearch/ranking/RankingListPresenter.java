/*
 * Connects a ranking page's data center to its list and status view. The constructor finds both
 * views, takes the adapter from createAdapter, and sets up the status view with a retry that calls
 * the fragment's reload. bind then subscribes onChanged to hot_search_data. Each event either
 * shows the error view, or clears the status view and hands list_data to the adapter.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.arch.DataBundle;
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseRankingListFragment;

import java.util.List;

/**
 * Shows a ranking page's list (R.id.hot_search_list in its view) from the page's data center:
 * loading until hot_search_data comes, then its rows (list_data) or, with hot_search_status 1,
 * the error view. A subclass gives the rows' adapter.
 */
public abstract class RankingListPresenter<T> implements Observer<DataEvent> {
    protected final Context context;
    protected final BaseRankingListFragment fragment;
    protected final RecyclerView recyclerView;
    protected final DmtStatusView statusView;
    protected final BaseHotSearchAdapter adapter;

    public RankingListPresenter(View view, Context context, BaseRankingListFragment fragment) {
        // context and fragment are set before createAdapter runs, because subclasses build their
        // adapters from both.
        this.context = context;
        this.fragment = fragment;
        recyclerView = view.findViewById(R.id.hot_search_list);
        statusView = view.findViewById(R.id.hot_search_status);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The status view is optional, and every use of it checks for null.
        if (statusView != null) {
            statusView.setBuilder(DmtStatusView.Builder.create(context).useDefaultLoadingView()
                    .setErrorView(R.string.discover_load_error, R.string.discover_load_retry, R.string.title_retry, v -> fragment.reload()));
        }
    }

    abstract BaseHotSearchAdapter createAdapter();

    public BaseHotSearchAdapter getAdapter() {
        return adapter;
    }

    /** Shows the list that the data center publishes from now on. */
    public void bind(DataCenter dataCenter) {
        dataCenter.observe("hot_search_data", this);
    }

    public void showLoading() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(DataEvent event) {
        DataBundle bundle = event == null ? null : (DataBundle) event.getData();
        if (bundle == null) {
            return;
        }
        // A bundle without hot_search_status counts as 1, an error. Example: status 0 with
        // list_data resets the status view and fills the rows, while status 1 shows the error view
        // and leaves the old rows.
        if (bundle.getInt("hot_search_status", 1) != 0) {
            if (statusView != null) {
                statusView.showError();
            }
            return;
        }
        if (statusView != null) {
            statusView.reset();
        }
        // A null list_data empties the adapter, because setData treats null as no items.
        adapter.setData((List<T>) bundle.get("list_data"));
    }
}
