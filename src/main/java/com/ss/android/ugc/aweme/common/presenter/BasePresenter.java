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
}
