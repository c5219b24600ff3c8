/*
 * Constructing it binds a new DetailModel, whose sendRequest runs
 * ChallengeApi.fetchChallengeDetail on a bolts background thread and routes the Task's outcome
 * through HandlerContinuation onto the model's mHandler; onSuccess then reads the model's data for
 * the callback.
 */
package com.ss.android.ugc.aweme.challenge.presenter;

import com.ss.android.ugc.aweme.base.util.callback.BitmapLoadCallback;
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi;
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.net.HandlerContinuation;

import bolts.Task;

/**
 * Loads a challenge's detail (request param: the challenge id) and hands it to its callback on the
 * main thread; a failed load hands null.
 */
public class ChallengeDetailRequester extends BasePresenter<ChallengeDetailRequester.DetailModel, BaseView> {
    private final BitmapLoadCallback callback;

    public ChallengeDetailRequester(BitmapLoadCallback callback) {
        this.callback = callback;
        bindModel(new DetailModel());
    }

    @Override
    public void onSuccess() {
        callback.onDetail(mModel.getData());
    }

    @Override
    public void onFailed(Exception e) {
        callback.onDetail(null);
    }

    /** The challenge detail request. */
    public static final class DetailModel extends BaseModel<ChallengeDetail> {
        @Override
        public boolean checkParams(Object... params) {
            // Rejects a null or empty params array, a first param that is not a String, and an
            // empty String, so (42) and ("") both fail.
            return params != null && params.length > 0 && params[0] instanceof String && !((String) params[0]).isEmpty();
        }

        @Override
        public boolean sendRequest(Object... params) {
            // When the base model declines the request, nothing is fetched and false tells the
            // caller so.
            if (!super.sendRequest(params)) {
                return false;
            }
            // The id is taken into a local before the background lambda captures it.
            String challengeId = (String) params[0];
            Task.callInBackground(() -> ChallengeApi.fetchChallengeDetail(challengeId, 0, false))
                    .continueWith(new HandlerContinuation<>(mHandler, 0));
            return true;
        }
    }
}
