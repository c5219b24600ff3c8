package com.ss.android.ugc.aweme.favorites.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;

/**
 * Sends collect requests (see FavoriteModel for the params) and tells the bound FavoriteView how
 * each one ended.
 */
public class FavoritePresenter extends BasePresenter<FavoriteModel, FavoriteView> {
    public FavoritePresenter() {
        bindModel(new FavoriteModel());
    }

    @Override
    public void onSuccess() {
        if (mView != null) {
            mView.onCollectResponse(mModel.getData());
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mView != null) {
            mView.onCollectError(e);
        }
    }
}
