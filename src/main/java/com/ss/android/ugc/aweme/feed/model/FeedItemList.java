package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** One page of a list of awemes: the awemes, where the next page starts and whether there is one. */
public class FeedItemList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public int hasMore;

    public List<Aweme> getItems() {
        return items;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }
}
