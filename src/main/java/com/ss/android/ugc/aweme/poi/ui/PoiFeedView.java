package com.ss.android.ugc.aweme.poi.ui;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;

import java.util.List;

/**
 * A POI feed page (a detail tab's videos, a campaign page): shows the first page, the pages after
 * it and their errors.
 */
public interface PoiFeedView extends BaseView {
    boolean isViewValid();

    void setLoading(boolean loading);

    /** The first page failed; type is the query type (1). */
    void showFirstPageError(int type);

    /** A later page failed; type is the query type that failed. */
    void showPagingError(int type);

    void onFirstPageLoaded(List<FollowItem> items, boolean hasMore);

    void onPageLoaded(List<FollowItem> items, boolean hasMore);
}
