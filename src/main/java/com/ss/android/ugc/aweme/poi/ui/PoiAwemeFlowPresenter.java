package com.ss.android.ugc.aweme.poi.ui;

import android.app.Activity;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.list.BaseListModel;
import com.ss.android.ugc.aweme.poi.model.PoiActivity;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiFlowFeedFragment;

/**
 * The presenter of a POI detail tab's video feed. A tab runs no campaign of its own: the page's
 * header shows it.
 */
public class PoiAwemeFlowPresenter extends PoiFeedBasePresenter<PoiFeedModel> {

    public PoiAwemeFlowPresenter(PoiFlowFeedFragment fragment) {
        super(new PoiFeedBasePresenterArgs(fragment, fragment, null));
    }

    @Override
    public boolean canShowActivity() {
        return false;
    }

    @Override
    public boolean hasValidActivity() {
        return false;
    }

    @Override
    public PoiActivity getPoiActivity() {
        return null;
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }

    @Override
    public BaseListModel getListModel() {
        return mModel;
    }

    @Override
    public void handleError(Activity activity) {
    }
}
