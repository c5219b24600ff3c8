/*
 * Loads a place's videos from the feed API in pages of PAGE_SIZE and keeps them in items, which a
 * refresh replaces and a load-more extends. refreshList and loadMoreList store the place id from
 * the second param and call request, which starts at 0 or at the cursor of the last page. The
 * response is delivered on the UI thread through mHandler and ends up in handleData, which updates
 * items, cursor and hasMore.
 */
package com.ss.android.ugc.aweme.poi.model;

import bolts.Task;

import com.ss.android.ugc.aweme.common.list.BaseListModel;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi;
import com.ss.android.ugc.aweme.poi.model.rank.PoiFeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a place, page by page (/aweme/v1/poi/fe/feed/). The request params are the query
 * type (1 the first page, 4 the next one) and the place's id.
 */
public class PoiFeedModel extends BaseListModel<FollowItem, PoiFeedResponse> {
    public static final int PAGE_SIZE = 20;

    protected final List<FollowItem> items = new ArrayList<>();
    protected long cursor;
    protected boolean hasMore;
    /**
     * Sent as the scene type of each request; this class never assigns it, so here it stays 0.
     */
    protected int sceneType;
    protected String poiId;

    @Override
    public boolean checkParams(Object... params) {
        // Only the second param is checked; the first may hold anything.
        return params != null && params.length >= 2 && params[1] instanceof String;
    }

    @Override
    public List<FollowItem> getItems() {
        return items;
    }

    /** Replaces the items shown. */
    public void setItems(List<FollowItem> list) {
        // Clearing first makes the passed list replace the current items; a null list leaves them
        // empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    public long getCursor() {
        return cursor;
    }

    @Override
    public void refreshList(Object... params) {
        poiId = (String) params[1];
        request(0);
    }

    @Override
    public void loadMoreList(Object... params) {
        poiId = (String) params[1];
        request(cursor);
    }

    private void request(long from) {
        // The long cursor is cast to int for the API call.
        PoiFeedApi.Companion.getApi().getPoiFEFeed(sceneType, (int) from, PAGE_SIZE, poiId, null)
                .continueWith(new HandlerContinuation<>(mHandler, 0), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void handleData(Object data) {
        PoiFeedResponse response = (PoiFeedResponse) data;
        mData = response;
        List<? extends FollowItem> page = response == null ? null : response.awemeList;
        // An empty page counts as no new data even when the server reports more.
        mIsNewDataEmpty = page == null || page.isEmpty();
        if (mListQueryType == TYPE_REFRESH) {
            items.clear();
        }
        if (page != null) {
            items.addAll(page);
        }
        if (response != null) {
            // A null response keeps the previous cursor, so the next load-more asks from the same
            // place.
            cursor = response.cursor;
        }
        // For example, has_more 1 with 20 items gives true; has_more 1 with 0 items, or any other
        // has_more value, gives false.
        hasMore = response != null && response.hasMore == 1 && !mIsNewDataEmpty;
    }
}
