package com.ss.android.ugc.aweme.common.presenter;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BaseView;

/**
 * A presenter typed by its model only, for pages that read the model's data themselves instead of
 * binding a view interface.
 */
public class BasePresenter<M extends BaseModel> extends com.ss.android.ugc.aweme.common.BasePresenter<M, BaseView> {

    public M getModel() {
        return mModel;
    }

    /** A view that also hears loads (a LoadListener) is told each outcome, to read the model then. */
    @Override
    public void onSuccess() {
        if (mView instanceof com.ss.android.ugc.aweme.common.LoadListener) {
            ((com.ss.android.ugc.aweme.common.LoadListener) mView).onSuccess();
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mView instanceof com.ss.android.ugc.aweme.common.LoadListener) {
            ((com.ss.android.ugc.aweme.common.LoadListener) mView).onFailed(e);
        }
    }
}
