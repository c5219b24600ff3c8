package com.ss.android.ugc.aweme.poi.ui.detail.tab;

import com.ss.android.ugc.aweme.poi.model.PoiAwemeFlowModel;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.ui.PoiAwemeFlowPresenter;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedBasePresenter;

/**
 * The ratings tab of a POI detail page (tab type 3): the place's rating videos one under another,
 * asked with the ratings scene.
 */
public class PoiRateFlowFeedFragment extends PoiFlowFeedFragment {
    /** The feed scene of rating videos. */
    public static final int RATE_SCENE = 3;

    @Override
    protected PoiFeedBasePresenter<?> createPresenter() {
        return new PoiAwemeFlowPresenter(this);
    }

    @Override
    protected PoiFeedModel createModel() {
        return new PoiAwemeFlowModel(RATE_SCENE);
    }

    @Override
    protected boolean isFlowMode() {
        return true;
    }
}
