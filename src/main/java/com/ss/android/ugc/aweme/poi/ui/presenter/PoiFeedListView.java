package com.ss.android.ugc.aweme.poi.ui.presenter;

import com.ss.android.ugc.aweme.common.BaseView;

/** Shows the items of a POI's feed: its detail, product card and recommended pictures. */
public interface PoiFeedListView extends BaseView {
    /** The feed loaded; null when the POI could not be had. */
    void onFeedLoaded(PoiFeedResponse response);

    void onFeedLoadFailed();
}
