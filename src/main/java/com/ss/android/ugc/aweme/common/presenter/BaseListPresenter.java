package com.ss.android.ugc.aweme.common.presenter;

import com.ss.android.ugc.aweme.common.model.BaseListModel;

/**
 * A presenter of a paged list: sendRequest(TYPE_REFRESH) loads the first page,
 * sendRequest(TYPE_LOAD_MORE) the next one while the model has more.
 */
public class BaseListPresenter<M extends BaseListModel> extends BasePresenter<M> {

    public boolean refresh() {
        return sendRequest(BaseListModel.TYPE_REFRESH);
    }

    public boolean loadMore() {
        return mModel != null && mModel.isHasMore() && sendRequest(BaseListModel.TYPE_LOAD_MORE);
    }
}
