package com.ss.android.ugc.aweme.poi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiInfo;
import com.ss.android.ugc.aweme.poi.model.PoiActivity;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.model.PoiResponse;
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiFlowFeedFragment;
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiPureAwemeFeedPresenter;
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailPresenter;
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailRequest;
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailView;

/**
 * A place's campaign page, as its QR code ("code") opens it: the campaign the place runs over the
 * place's videos in two columns ({@link PoiPureAwemeFeedPresenter} over {@link PoiFeedModel}).
 * A load is posted with the time it was asked ({@link PoiFeedRefreshRunnable}); when it runs, only
 * the latest one asked loads the videos and the campaign again.
 */
public class PoiPureAwemeFeedFragment extends PoiFlowFeedFragment
        implements PoiFeedBasePresenter.ActivityListener, PoiQrDetailView {
    public static final String KEY_CODE = "code";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastPostedTime;
    private TextView campaignView;

    @Override
    protected PoiFeedBasePresenter<?> createPresenter() {
        return new PoiPureAwemeFeedPresenter(new PoiFeedBasePresenter.PoiFeedBasePresenterArgs(this, this, this));
    }

    @Override
    protected PoiFeedModel createModel() {
        return new PoiFeedModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        campaignView = new TextView(inflater.getContext());
        campaignView.setId(R.id.poi_campaign_title);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        campaignView.setPadding(padding, padding, padding, padding);
        campaignView.setVisibility(View.GONE);
        column.addView(campaignView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(super.onCreateView(inflater, column, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return column;
    }

    /** Asks for the videos and the campaign: posted, so that loads asked together load once. */
    @Override
    public void loadData() {
        long time = Math.max(SystemClock.uptimeMillis(), lastPostedTime + 1);
        lastPostedTime = time;
        handler.post(new PoiFeedRefreshRunnable(this, time));
    }

    /** A load asked at the time: dropped when a later one was asked since, or the page is gone. */
    public void handlePostedTime(long time) {
        if (time < lastPostedTime || !isViewValid()) {
            return;
        }
        super.loadData();
        String code = getArguments() != null ? getArguments().getString(KEY_CODE) : null;
        if (code == null) {
            return;
        }
        PoiQrDetailPresenter campaign = new PoiQrDetailPresenter();
        campaign.bindModel(new PoiQrDetailRequest());
        campaign.bindView(this);
        PoiInfo info = new PoiInfo();
        info.title = getPoiId();
        info.code = code;
        campaign.sendRequest(info);
    }

    @Override
    public void onQrDetailLoaded(PoiResponse response) {
        if (isViewValid()) {
            ((PoiPureAwemeFeedPresenter) getPresenter()).setResponse(response);
        }
    }

    @Override
    public void onQrDetailFailed() {
        if (isViewValid()) {
            campaignView.setText(R.string.poi_qr_failed);
            campaignView.setVisibility(View.VISIBLE);
        }
    }

    /** The place's campaign runs: its title leads the page. */
    @Override
    public void onActivityReady() {
        PoiActivity activity = ((PoiPureAwemeFeedPresenter) getPresenter()).getPoiActivity();
        if (activity == null || campaignView == null) {
            return;
        }
        campaignView.setText(activity.getTitle());
        campaignView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
