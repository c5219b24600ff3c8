package com.ss.android.ugc.aweme.comment.listmodel;

import com.ss.android.ugc.aweme.comment.model.CommentItemList;
import com.ss.android.ugc.aweme.common.model.BaseListModel;

/**
 * A list model of a video's comments. Each request is timed by {@link #statistics}; an answer reaches
 * {@link #handleData(CommentItemList)} of the subclass.
 */
public abstract class CommentBaseListModel<T, K extends CommentItemList> extends BaseListModel<T, K> {
    public final CommentFetchStatistics statistics = new CommentFetchStatistics();

    @Override
    public boolean sendRequest(Object... params) {
        if (isLoading() || !checkParams(params)) {
            return false;
        }
        statistics.start();
        return super.sendRequest(params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleData(Object data) {
        handleData((K) data);
    }

    /** Keeps the page the server answered. */
    public abstract void handleData(K data);

    /** Reports the last request's statistics, after its answer was handled. */
    public abstract void uploadStatistics(K list);
}
