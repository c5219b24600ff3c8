package com.ss.android.ugc.aweme.common.model;

import com.ss.android.ugc.aweme.common.BaseModel;

import java.util.List;

/**
 * A model of a paged list of T, whose responses are K. The first request param is the query type:
 * {@link #TYPE_REFRESH} reloads the first page, {@link #TYPE_LOAD_MORE} appends the next one.
 */
public abstract class BaseListModel<T, K> extends BaseModel<K> {
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 4;

    public int mListQueryType = TYPE_REFRESH;
    /** Whether the last page brought no items. */
    public boolean mIsNewDataEmpty;

    public abstract List<T> getItems();

    public abstract boolean isHasMore();

    public abstract void refreshList(Object... params);

    public abstract void loadMoreList(Object... params);

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        mListQueryType = params != null && params.length > 0 && params[0] instanceof Integer
                ? (Integer) params[0] : TYPE_REFRESH;
        if (mListQueryType == TYPE_LOAD_MORE) {
            loadMoreList(params);
        } else {
            refreshList(params);
        }
        return true;
    }

    public boolean isNewDataEmpty() {
        return mIsNewDataEmpty;
    }

    public int getListQueryType() {
        return mListQueryType;
    }
}
