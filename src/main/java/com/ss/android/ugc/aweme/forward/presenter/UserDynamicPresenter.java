package com.ss.android.ugc.aweme.forward.presenter;

/** Hands the loaded repost, or the error, to the view. */
public class UserDynamicPresenter extends UserDynamicPresenterBase {
    @Override
    public boolean loadForwardDetail(String itemId) {
        return sendRequest(itemId);
    }

    @Override
    public void onSuccess() {
        if (mView == null || mModel == null) {
            return;
        }
        // An answer with an error status (a deleted repost …) is a failure.
        try {
            if (mModel.getData() == null) {
                throw new IllegalStateException("no repost in the answer");
            }
            mModel.getData().checkValid();
        } catch (Throwable t) {
            onFailed(t instanceof Exception ? (Exception) t : new Exception(t));
            return;
        }
        mView.onForwardDetailLoaded(mModel.getData());
    }

    @Override
    public void onFailed(Exception e) {
        if (mView != null) {
            mView.onForwardDetailFailed(e);
        }
    }
}
