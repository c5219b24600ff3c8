package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** A page of a video's comments: the comments, the cursor of the next page, whether there is one, and the total. */
public class CommentItemList extends BaseResponse {
    @SerializedName("comments")
    public List<Comment> items = new ArrayList<>();

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("total")
    public long total;
}
