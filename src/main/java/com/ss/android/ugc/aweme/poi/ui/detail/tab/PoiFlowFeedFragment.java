/*
 * Shows a place's videos in a RecyclerView whose data comes from a presenter and model that
 * subclasses supply. onViewCreated creates and binds them, then calls loadData. The presenter
 * reports back through the PoiFeedView methods: setLoading, the error methods, onFirstPageLoaded
 * and onPageLoaded. These keep only the Aweme items, hand them to the adapter and set the footer
 * state, while the adapter asks for further pages through loadMore. The ready flag gates every
 * load and only reloadData or setReady changes it, and userVisible follows the resume and pause
 * cycle and setUserVisible.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment;
import com.ss.android.ugc.aweme.challenge.ChallengeCallback;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.common.widget.NestedScrollingRecyclerView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedBasePresenter;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedView;
import com.ss.android.ugc.aweme.poi.ui.PoiStatusContract;
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiStatusWidget;
import com.ss.android.ugc.aweme.poi.utils.PoiRouter;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A POI detail tab's videos: a staggered grid of the place's videos (one column in flow mode),
 * loaded page by page through the fragment's presenter and model, with a status view for the
 * loading, the error (with a retry) and the empty list. A tap on a video opens it. Touches and
 * scrolls are told to the page's {@link ShootStateListener} (its shoot button hides while the
 * list moves). Arguments: "poi_bundle" or KEY_POI_DETAIL name the place.
 */
public abstract class PoiFlowFeedFragment extends AmeBaseFragment
        implements PoiFeedView, TabVisibilityCallback, TabVisibilityHost, ChallengeCallback, LoadMoreRecyclerViewAdapter.LoadMoreListener {
    public static ChangeQuickRedirect patchRedirect;

    public static final String KEY_POI_DETAIL = "KEY_POI_DETAIL";
    public static final String KEY_HAS_AWEME = "KEY_HAS_AWEME";
    public static final String KEY_USE_CACHE = "KEY_USE_CACHE";
    public static final String KEY_TAB_VALUE = "KEY_TAB_VALUE";
    public static final String KEY_HAS_INDICATOR = "KEY_HAS_INDICATOR";
    private static final String EVENT_LABEL = "poi_page";

    private ShootStateListener shootStateListener;
    private PoiFeedBasePresenter<?> presenter;
    private PoiFeedModel feedModel;
    protected PoiGridFeedAdapter adapter;
    private PoiStatusContract.StatusCallback statusCallback;
    /**
     * Starts true, so the loadData inside onViewCreated refreshes unless setReady(false) came
     * first.
     */
    private boolean ready = true;
    /**
     * Set true in onResume, false in onPause, and directly by setUserVisible; getUserVisibleHint
     * returns this field instead of the Fragment's own hint.
     */
    private boolean userVisible;

    protected abstract PoiFeedBasePresenter<?> createPresenter();

    protected abstract PoiFeedModel createModel();

    /** Flow mode shows the videos one under another; otherwise two columns. */
    protected boolean isFlowMode() {
        return false;
    }

    public ShootStateListener getShootStateListener() {
        return shootStateListener;
    }

    public void setShootStateListener(ShootStateListener listener) {
        shootStateListener = listener;
    }

    /** The page's listener under the name the flow feeds read it by. */
    public ShootStateListener getFeedScrollCallback() {
        return shootStateListener;
    }

    /** False while the load waits for the page (a PoiDetailPlaceholder event); a reload makes it ready. */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public PoiFeedModel getFeedModel() {
        return feedModel;
    }

    public PoiFeedBasePresenter<?> getPresenter() {
        return presenter;
    }

    /** The place's id: of the POI bundle, else of the detail handed over. */
    public String getPoiId() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        // The bundle wins only when it carries a non-null id; otherwise the detail's id is used,
        // and the result is null when neither argument has the expected type.
        Object bundle = args.getSerializable("poi_bundle");
        if (bundle instanceof PoiBundle && ((PoiBundle) bundle).getPoiId() != null) {
            return ((PoiBundle) bundle).getPoiId();
        }
        Object detail = args.getSerializable(KEY_POI_DETAIL);
        return detail instanceof PoiDetail ? ((PoiDetail) detail).getPoiId() : null;
    }

    /** The view of the fragment's layout with the id (null without a view). */
    public View getCachedView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    protected void clearViewCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and removal in onDestroy span the fragment's whole life, not just its
        // view's.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.poi_fragment_tab_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setLoading returns early while this is null, but showFirstPageError and
        // onFirstPageLoaded use it unchecked, so they rely on onViewCreated having run.
        statusCallback = new StatusListener(this);
        PoiStatusWidget status = view.findViewById(R.id.poi_status);
        TextView empty = new TextView(view.getContext());
        empty.setText(R.string.poi_tab_feed_empty);
        empty.setGravity(android.view.Gravity.CENTER);
        status.setBuilder(DmtStatusView.a.a(view.getContext()).a().b(empty)
                .a(R.string.poi_load_error_title, R.string.poi_load_error_desc, R.string.poi_load_error_retry,
                        createRetryListener()));

        // One column in flow mode, two otherwise; the same count goes to the adapter so its items
        // match the grid.
        int spanCount = isFlowMode() ? 1 : 2;
        NestedScrollingRecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PoiGridFeedAdapter(this, EVENT_LABEL, this, null, spanCount, list);
        adapter.setLoadMoreListener(this);
        // The footer stays hidden until a page arrives; showFooter turns it on.
        adapter.setShowFooter(false);
        list.setAdapter(adapter);
        list.addOnScrollListener(createScrollListener());
        list.setOnTouchListener(new TouchListener(this));

        // The model and presenter are created and bound before loadData, so the refresh it starts
        // has a bound model to work with.
        feedModel = createModel();
        presenter = createPresenter();
        ((PoiFeedBasePresenter) presenter).bindModel(feedModel);
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Pairs with the bindModel in onViewCreated; a new view creates a fresh model and
            // presenter.
            presenter.unBindModel();
        }
        super.onDestroyView();
    }

    protected View.OnClickListener createRetryListener() {
        return v -> reloadData();
    }

    protected RecyclerView.OnScrollListener createScrollListener() {
        return new PoiFlowScrollListener(this);
    }

    /** Loads the first page of the place's videos. */
    public void loadData() {
        // Before onViewCreated the presenter is null, so an early call does nothing; with ready
        // false nothing loads until reloadData.
        if (presenter != null && ready) {
            presenter.refresh(getPoiId());
        }
    }

    /** Loads the first page again, now that the page is ready. */
    public void reloadData() {
        ready = true;
        loadData();
    }

    @Override
    public void loadMore() {
        // When there is no presenter or it declines to load, the footer switches to its end state
        // only if the model reports no more pages; otherwise nothing changes.
        if (presenter == null || !presenter.loadMore(getPoiId())) {
            if (feedModel != null && !feedModel.isHasMore()) {
                adapter.showLoadMoreEmpty();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (statusCallback == null) {
            return;
        }
        if (loading) {
            // With no items yet, the whole status view shows loading; with, say, 20 videos on
            // screen, only the footer's loading row shows.
            if (adapter.getBasicItemCount() == 0) {
                statusCallback.onLoadingStart();
            } else {
                adapter.showLoadMoreLoading();
            }
        } else {
            // The end of loading always goes to the status callback, whatever the item count.
            statusCallback.onLoadingEnd();
        }
    }

    @Override
    public void showFirstPageError(int type) {
        // A first-page error while items are already shown leaves them on screen without the error
        // view.
        if (adapter.getBasicItemCount() == 0) {
            statusCallback.onErrorShow();
        }
    }

    @Override
    public void showPagingError(int type) {
        // Paging errors touch only the footer, never the status view.
        adapter.showLoadMoreError();
    }

    @Override
    public void onFirstPageLoaded(List<FollowItem> items, boolean hasMore) {
        // Items that are not Aweme are dropped: 10 items with 2 others give 8 videos.
        List<Aweme> awemes = awemesOf(items);
        adapter.setData(awemes);
        // An empty first page shows the empty view and returns before the status reset and footer,
        // so the footer stays hidden.
        if (awemes.isEmpty()) {
            ((PoiStatusWidget) getCachedView(R.id.poi_status)).showEmpty();
            return;
        }
        // Clears the loading or error state before the footer is shown.
        statusCallback.onStatusReset();
        showFooter(hasMore);
    }

    @Override
    public void onPageLoaded(List<FollowItem> items, boolean hasMore) {
        // Appends the new page to the adapter's data instead of replacing it.
        adapter.setDataAfterLoadMore(awemesOf(items));
        showFooter(hasMore);
    }

    private void showFooter(boolean hasMore) {
        // With more pages, the load-more state is reset so the next scroll to the end calls
        // loadMore again; without them, the footer shows its end state.
        adapter.setShowFooter(true);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }

    private static List<Aweme> awemesOf(List<FollowItem> items) {
        // Always returns a new list, which is empty for null input.
        List<Aweme> awemes = new ArrayList<>();
        if (items != null) {
            for (FollowItem item : items) {
                if (item instanceof Aweme) {
                    awemes.add((Aweme) item);
                }
            }
        }
        return awemes;
    }

    /** A video was tapped: its detail page opens. */
    @Override
    public void onClick(View view, Aweme aweme, String eventLabel) {
        Activity activity = getActivity();
        // A detached fragment or a null video makes the tap do nothing.
        if (activity == null || aweme == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("id", aweme.getAid());
        args.putString("refer", eventLabel);
        args.putString("poi_id", getPoiId());
        // The feed holds the videos this tab has loaded (a rating tab's are the rating videos).
        args.putSerializable("awemes", new ArrayList<>(awemesOf(feedModel.getItems())));
        PoiRouter.openDetail(activity, args, view);
    }

    @Override
    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    @Override
    public boolean getUserVisibleHint() {
        return userVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab counts as visible while the fragment is resumed.
        userVisible = true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so the tab reads as hidden from then on.
        userVisible = false;
        super.onPause();
    }
}
