package com.ss.android.ugc.aweme.feed.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.model.NearbyCitiesModel;

/** Shows the outcome of a city list load in its view. */
public class NearbyCitiesPresenter extends BasePresenter<NearbyCitiesModel, NearbyCitiesPresenter.CitiesView> {
    /** The page that shows the cities. */
    public interface CitiesView extends BaseView {
        void onCitiesLoaded(NearbyCities cities);

        void onCitiesFailed(Exception e);
    }

    @Override
    public void onSuccess() {
        if (mView != null) {
            mView.onCitiesLoaded(mModel.getData());
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mView != null) {
            mView.onCitiesFailed(e);
        }
    }
}
