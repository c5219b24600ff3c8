package com.ss.android.ugc.aweme.comment.presenter;

import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.common.BaseView;

import java.util.List;

/** Told the outcome of a comment list request. */
public interface CommentResultListener extends BaseView {
    /** The comments of the video cid, or null when they could not be loaded. */
    void onRefreshResult(String cid, List<Comment> comments);
}
