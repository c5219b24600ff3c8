package com.ss.android.ugc.aweme.poi.model;

import com.ss.android.ugc.aweme.newfollow.model.FollowItem;

import java.util.List;

/**
 * The videos of a POI detail tab. A tab may start from the videos its page loaded already (its
 * cursor and whether more follow), then pages on from there.
 */
public class PoiAwemeFlowModel extends PoiFeedModel {

    /** sceneType: the feed's scene, sent with each request. */
    public PoiAwemeFlowModel(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Starts from videos loaded already, shown as a first page (the listeners hear of them); the
     * next page is asked from the cursor.
     */
    public void setItems(List<FollowItem> list, long cursor, boolean hasMore) {
        setItems(list);
        this.cursor = cursor;
        this.hasMore = hasMore;
        mListQueryType = TYPE_REFRESH;
        mIsNewDataEmpty = list == null || list.isEmpty();
        notifySuccess();
    }
}
