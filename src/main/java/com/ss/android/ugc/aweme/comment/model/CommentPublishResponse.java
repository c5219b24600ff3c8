package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer to a published comment: the comment as the server keeps it. */
public class CommentPublishResponse extends BaseResponse {
    @SerializedName("comment")
    public Comment comment;
}
