package com.ss.android.ugc.aweme.favorites.presenter;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BaseView;

/**
 * Hears how a collect (favourite) request sent through FavoritePresenter ended.
 */
public interface FavoriteView extends BaseView {
    /** The server took the request. */
    void onCollectResponse(BaseResponse response);

    /** The request failed (network or a non-zero status_code); the collected state did not change. */
    void onCollectError(Exception e);
}
