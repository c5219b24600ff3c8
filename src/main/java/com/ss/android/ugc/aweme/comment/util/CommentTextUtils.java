package com.ss.android.ugc.aweme.comment.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.comment.model.Comment;

/** Rules of a comment's shown text. */
public final class CommentTextUtils {
    public static ChangeQuickRedirect patchRedirect;

    private CommentTextUtils() {
    }

    /** A reply to another reply, which names the user it answers. */
    public static boolean isReplyComment(Comment comment) {
        return comment != null && !TextUtils.isEmpty(comment.getReplyToUserName());
    }
}
