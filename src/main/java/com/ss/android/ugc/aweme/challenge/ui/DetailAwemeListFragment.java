package com.ss.android.ugc.aweme.challenge.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment;
import com.ss.android.ugc.aweme.challenge.ChallengeCallback;
import com.ss.android.ugc.aweme.challenge.adapter.DetailAwemeViewHolder;
import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.common.presenter.BasePresenter;
import com.ss.android.ugc.aweme.detail.AbstractDetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.hotsearch.fragment.RankingListVideoFragment;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;
import com.ss.android.ugc.aweme.poi.ui.detail.multirows.PoiDetailRowView;

import java.util.ArrayList;
import java.util.List;

/**
 * The aweme grid of a detail page (challenge, POI, moment): loads its list through the presenter
 * and shows one cell per aweme. A hosting page may plug in an {@link AwemeListListener} to supply
 * the presenter, the cells and the jump parameters.
 */
public class DetailAwemeListFragment extends AmeBaseFragment implements LoadListener, ChallengeCallback {
    public static final String DETAIL_ID = "detail_id";
    public static final String EVENT_LABEL = "event_label";
    public static final String DETAIL_AWEME_FROM = "detail_aweme_from";
    public static final String DETAIL_AWEME_LIST_TYPE = "detail_aweme_list_type";
    public static final String EXTRA_CHALLENGE_IS_HASHTAG = "extra_challenge_is_hashtag";
    public static final String EXTRA_CHALLENGE_HASHTAG_NAME = "extra_challenge_hashtag_name";

    private static final int SPAN_COUNT = 3;

    /** Supplies the extra rows of a multi-row page (the POI detail); the list only carries it. */
    public interface RowsProvider {
    }

    /** Hooks a hosting page uses to change how the list loads and opens its awemes. */
    public interface AwemeListListener {
        /** True when the hook sent the request itself, so the default request is skipped. */
        boolean sendCustomRequest(BasePresenter<? extends BaseListModel<?, ?>> presenter, int position);

        JumpToVideoParam getJumpToVideoParam(JumpToVideoParam param, Aweme aweme);

        void onJumpToDetail(String type);

        BasePresenter<? extends BaseListModel<?, ?>> getPresenter(int position, FragmentActivity activity);

        DetailAwemeViewHolder onCreateDetailAwemeViewHolder(View view, String enterFrom, ChallengeCallback callback);
    }

    /** What the video page is told when a cell is opened; hooks may rewrite it. */
    public static class JumpToVideoParam {
        public String eventType;
        public String idKey;
        public String enterFrom;
    }

    public RowsProvider mMultiRowsProvider;
    public boolean fromPoiDetail;
    public boolean embeddedInPoiTab;
    public boolean showHeader;
    public boolean showFooter;
    public AwemeListListener requestInterceptor;
    public BasePresenter<? extends BaseListModel<?, ?>> presenter;
    public String requestKey;
    public int requestType;
    public String requestExtra;

    protected String eventLabel;
    protected String enterFrom;
    /** The place a POI's multi-row list shows over its videos, once loaded. */
    public PoiDetail poiDetail;
    public boolean isDataLoaded;
    /** Shown in a bottom sheet, and embedded in another page. */
    public boolean isModalMode;
    public boolean isEmbedded;
    /** The rows over and under the videos (a POI's name and address; its hours and price). */
    public PoiDetailRowView headerView;
    public PoiDetailRowView footerView;

    protected RecyclerView recyclerView;
    protected TextView statusView;
    protected final AwemeAdapter adapter = new AwemeAdapter();

    public static DetailAwemeListFragment newInstance(int type, String eventLabel, String id, boolean isHashtag,
            String hashTagName, String from, RowsProvider provider) {
        Bundle bundle = new Bundle();
        bundle.putInt(DETAIL_AWEME_LIST_TYPE, type);
        bundle.putString(EVENT_LABEL, eventLabel);
        bundle.putString(DETAIL_ID, id);
        bundle.putBoolean(EXTRA_CHALLENGE_IS_HASHTAG, isHashtag);
        bundle.putString(EXTRA_CHALLENGE_HASHTAG_NAME, hashTagName);
        bundle.putString(DETAIL_AWEME_FROM, from);
        DetailAwemeListFragment fragment = new DetailAwemeListFragment();
        fragment.setArguments(bundle);
        fragment.mMultiRowsProvider = provider;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        requestType = args.getInt(DETAIL_AWEME_LIST_TYPE);
        requestKey = args.getString(DETAIL_ID, "");
        // A hashtag list is asked for by name rather than by id.
        requestExtra = args.getBoolean(EXTRA_CHALLENGE_IS_HASHTAG) ? args.getString(EXTRA_CHALLENGE_HASHTAG_NAME, "") : "";
        eventLabel = args.getString(EVENT_LABEL, "");
        enterFrom = args.getString(DETAIL_AWEME_FROM, eventLabel);
        if (requestInterceptor == null && mMultiRowsProvider instanceof AwemeListListener) {
            requestInterceptor = (AwemeListListener) mMultiRowsProvider;
        }
        if (presenter == null) {
            presenter = requestInterceptor != null
                    ? requestInterceptor.getPresenter(requestType, getActivity())
                    : new BasePresenter<BaseListModel<?, ?>>();
        }
        if (presenter.getModel() != null) {
            presenter.getModel().addNotifyListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ListScrollReporter());
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        headerView = new PoiDetailRowView(inflater.getContext(), false);
        footerView = new PoiDetailRowView(inflater.getContext(), true);
        rows.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rows.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rows.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new TextView(inflater.getContext());
        statusView.setGravity(Gravity.CENTER);
        statusView.setOnClickListener(new FragmentPrimaryClickListener(this));
        statusView.setVisibility(View.GONE);
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new DetailAwemeListRefreshTask(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        headerView = null;
        footerView = null;
        statusView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter.getModel() != null) {
            presenter.getModel().removeNotifyListener(this);
        }
        presenter.unBindModel();
    }

    /** Shows the rows and videos as they now stand. */
    public void refreshViews() {
        if (recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The bottom sheet holding the list moved: the footer stays at the bottom of the part of the
     * list that is on screen.
     */
    public void updateSheetOffset() {
        View root = getView();
        if (root == null || footerView == null) {
            return;
        }
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int visibleHeight = root.getResources().getDisplayMetrics().heightPixels - location[1];
        footerView.setTranslationY(Math.min(0, visibleHeight - root.getHeight()));
    }

    /** The empty/error view was tapped: load the list again. */
    public void onPrimaryClick(View view) {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        new DetailAwemeListRefreshTask(this).run();
    }

    /** The action button of the empty view was tapped: back to the top of the list. */
    public void onActionClick(View view) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onSuccess() {
        BaseListModel<?, ?> model = presenter.getModel();
        List<Aweme> awemes = new ArrayList<>();
        if (model != null && model.getItems() != null) {
            for (Object item : model.getItems()) {
                if (item instanceof Aweme) {
                    awemes.add((Aweme) item);
                }
            }
        }
        adapter.setData(awemes);
        showStatus(awemes.isEmpty() ? "No videos yet" : null);
    }

    @Override
    public void onFailed(Exception e) {
        showStatus("Failed to load, tap to retry");
    }

    private void showStatus(String text) {
        if (statusView == null) {
            return;
        }
        statusView.setText(text);
        statusView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** A cell was tapped: the hooks may rewrite the jump parameters and hear the jump; then the video plays. */
    @Override
    public void onClick(View view, Aweme aweme, String eventLabel) {
        JumpToVideoParam param = new JumpToVideoParam();
        param.eventType = eventLabel;
        param.idKey = "id";
        param.enterFrom = enterFrom;
        if (requestInterceptor != null) {
            requestInterceptor.onJumpToDetail(requestInterceptor.getJumpToVideoParam(param, aweme).eventType);
        }
        RankingListVideoFragment.Companion.playVideo(this, aweme);
    }

    /** Tells the detail page hosting the list how far it has scrolled, and loads the next page at its end. */
    private class ListScrollReporter extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (getParentFragment() instanceof AbstractDetailFragment) {
                ((AbstractDetailFragment) getParentFragment()).onListScrolled(view.computeVerticalScrollOffset(), dy);
            }
            BaseListModel<?, ?> model = presenter.getModel();
            if (dy > 0 && model != null && model.isHasMore() && !model.isLoading() && !view.canScrollVertically(1)) {
                presenter.sendRequest(BaseListModel.TYPE_LOAD_MORE, requestKey, requestType, requestExtra);
            }
        }
    }

    protected class AwemeAdapter extends RecyclerView.Adapter<DetailAwemeViewHolder> {
        private final List<Aweme> items = new ArrayList<>();

        void setData(List<Aweme> awemes) {
            items.clear();
            items.addAll(awemes);
            notifyDataSetChanged();
        }

        @Override
        public DetailAwemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            int width = parent.getWidth() > 0 ? parent.getWidth() / SPAN_COUNT : ViewGroup.LayoutParams.MATCH_PARENT;
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, width > 0 ? width * 4 / 3 : width));
            cell.setMaxLines(3);
            if (requestInterceptor != null) {
                return requestInterceptor.onCreateDetailAwemeViewHolder(cell, enterFrom, DetailAwemeListFragment.this);
            }
            return new DetailAwemeViewHolder(cell, enterFrom, DetailAwemeListFragment.this);
        }

        @Override
        public void onBindViewHolder(DetailAwemeViewHolder holder, int position) {
            holder.bind(items.get(position));
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(items.get(position).getDesc());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
