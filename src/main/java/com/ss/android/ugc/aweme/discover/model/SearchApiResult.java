package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** What every search answer carries beside its items: the search's id and the paging. */
public class SearchApiResult extends BaseResponse {
    @SerializedName("search_id")
    public String searchId;

    @SerializedName("cursor")
    public int cursor;

    @SerializedName("has_more")
    public int hasMore;
}
