package com.ss.android.ugc.aweme.detail.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.param.FeedParam;
import com.ss.android.ugc.aweme.feed.param.PoiFeedParam;
import com.ss.android.ugc.aweme.feed.utils.FeedEventBus;
import com.ss.android.ugc.aweme.poi.model.PoiFeedListModel;
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateStruct;
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the place videos' detail feed (the route //aweme/detail) for the videos it is given ({@link #EXTRA_AWEMES}),
 * else those of the list its opener handed over, else the place's videos ("poi_feed_param", or "poi_id") paged by
 * {@link PoiFeedListModel}; it opens at the video of the "id" extra.
 */
public class DetailPoiPanelActivity extends AppCompatActivity {
    public static final String EXTRA_AWEMES = "awemes";

    DetailPoiPanel panel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        Fragment host = getSupportFragmentManager().findFragmentByTag("host");
        if (host == null) {
            host = new com.bytedance.ies.uikit.base.AbsFragment();
            getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        }
        PoiFeedParam poiFeedParam = (PoiFeedParam) getIntent().getSerializableExtra("poi_feed_param");
        if (poiFeedParam != null && poiFeedParam.isRankFeed()) {
            // A rank feed's videos are those of its list's places: the model sends the list's city, district and rank.
            JsonObject extra = new JsonObject();
            extra.addProperty("city_code", poiFeedParam.getPoiAddress().getCityCode());
            extra.addProperty("district_code", poiFeedParam.getDistrictCode());
            extra.addProperty("rank_id", poiFeedParam.getRankId());
            poiFeedParam.setExtraParams(extra.toString());
        }
        FeedParam param = new FeedParam().setPoiFeedParam(poiFeedParam != null ? poiFeedParam
                : new PoiFeedParam.Builder().setPoiId(getIntent().getStringExtra("poi_id")).build());
        List<Aweme> awemes = (List<Aweme>) getIntent().getSerializableExtra(EXTRA_AWEMES);
        if (awemes == null) {
            awemes = handedOver();
        }
        if (awemes != null) {
            show(host, content, awemes, param);
            return;
        }
        // No list handed over: the place's videos are paged from the server.
        Fragment fragment = host;
        PoiFeedListModel model = new PoiFeedListModel(param);
        model.addNotifyListener(new LoadListener() {
            @Override
            public void onSuccess() {
                show(fragment, content, model.getItems(), param);
            }

            @Override
            public void onFailed(Exception e) {
                show(fragment, content, new ArrayList<>(), param);
            }
        });
        model.sendRequest(BaseListModel.TYPE_REFRESH);
    }

    /** The videos of the list its opener handed over on FeedEventBus (a rating list's), taken once; null for none. */
    private static List<Aweme> handedOver() {
        Object model = FeedEventBus.getListModel();
        FeedEventBus.setListModel(null);
        if (!(model instanceof PoiSpuRateAction) || ((PoiSpuRateAction) model).getResponse() == null) {
            return null;
        }
        List<Aweme> awemes = new ArrayList<>();
        for (PoiRateStruct rate : ((PoiSpuRateAction) model).getResponse().getPoiRateList()) {
            if (rate.getAweme() != null) {
                awemes.add(rate.getAweme());
            }
        }
        return awemes;
    }

    /** Shows the feed of the videos, at the one the "id" extra names. */
    private void show(Fragment host, FrameLayout content, List<Aweme> awemes, FeedParam param) {
        panel = new DetailPoiPanel(host, content, awemes, param);
        for (int i = 0; i < awemes.size(); i++) {
            if (TextUtils.equals(awemes.get(i).getAid(), getIntent().getStringExtra("id"))) {
                panel.viewPager.setCurrentItem(i, false);
            }
        }
    }
}
