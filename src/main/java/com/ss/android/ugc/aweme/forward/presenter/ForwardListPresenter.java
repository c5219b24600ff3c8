package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.forward.event.ForwardEvent;

/** A repost deleted on the server is told to the view as an event of type {@link #TYPE_DELETED}; a failure or a refused delete changes nothing. */
public class ForwardListPresenter extends ForwardListPresenterBase {
    @Override
    public boolean deleteForward(String itemId) {
        return sendRequest(itemId);
    }

    @Override
    public void onSuccess() {
        BaseResponse response = mModel == null ? null : mModel.getData();
        if (mView != null && response != null && response.status_code == 0) {
            mView.onEvent(new ForwardEvent(TYPE_DELETED, null));
        }
    }
}
