package com.ss.android.ugc.aweme.comment.presenter;

import com.ss.android.ugc.aweme.comment.listmodel.CommentBaseListModel;
import com.ss.android.ugc.aweme.common.BasePresenter;

/**
 * Fetches a video's comments through its model and hands them to the view. The request's second
 * param is the video's id, which the answer is reported under; a failed request reports null.
 */
public class CommentDataFetchPresenter extends BasePresenter<CommentBaseListModel, CommentResultListener> {
    private String requestAid;

    @Override
    public boolean sendRequest(Object... params) {
        if (params != null && params.length > 1 && (params[1] == null || params[1] instanceof String)) {
            requestAid = (String) params[1];
        }
        return super.sendRequest(params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess() {
        if (mView != null && mModel != null) {
            mView.onRefreshResult(requestAid, mModel.getItems());
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mView != null) {
            mView.onRefreshResult(requestAid, null);
        }
    }
}
