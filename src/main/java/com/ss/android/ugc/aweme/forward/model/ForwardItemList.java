package com.ss.android.ugc.aweme.forward.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

/** A page of a user's reposts, newest first, with the cursors around it. */
public class ForwardItemList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> items = new ArrayList<>();

    @SerializedName("max_cursor")
    public long maxCursor;

    @SerializedName("min_cursor")
    public long minCursor;

    @SerializedName("has_more")
    public boolean hasMore;
}
