package com.ss.android.ugc.aweme.comment.services;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.R;

/** The rules a comment input host shares: whether it can comment, and its hint. */
public final class CommentServiceHelper {
    private CommentServiceHelper() {
    }

    /** Only an item can be commented on. */
    public static boolean isCommentEnabled(CommentInputCallback callback) {
        return callback != null && callback.getAweme() != null;
    }

    /** The input's hint: the item's "add a comment" text, or the comments-off text when it cannot be commented on. */
    public static String getCommentHint(CommentInputCallback callback) {
        return AppContextHolder.getContext().getString(isCommentEnabled(callback)
                ? R.string.familiar_comment_hint : R.string.familiar_comment_disabled);
    }
}
