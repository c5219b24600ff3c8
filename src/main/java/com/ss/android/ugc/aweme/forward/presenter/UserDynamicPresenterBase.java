package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.forward.model.ForwardDetailModel;
import com.ss.android.ugc.aweme.forward.view.UserDynamicView;

/** Loads the detail of a repost in a user's activity for its UserDynamicView. */
public abstract class UserDynamicPresenterBase extends BasePresenter<ForwardDetailModel, UserDynamicView> {
    public abstract boolean loadForwardDetail(String itemId);
}
