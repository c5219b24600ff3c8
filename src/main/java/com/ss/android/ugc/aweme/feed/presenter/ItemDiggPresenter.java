package com.ss.android.ugc.aweme.feed.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.feed.ui.TrabeculaInfo;

/** Sends a video's like through ItemDiggModel and tells the widget when it went through. */
public class ItemDiggPresenter extends BasePresenter<ItemDiggModel, TrabeculaInfo> {
    @Override
    public void onSuccess() {
        if (mView != null && mModel != null && mModel.getData() != null) {
            mView.updateDiggCount(mModel.getData());
        }
    }
}
