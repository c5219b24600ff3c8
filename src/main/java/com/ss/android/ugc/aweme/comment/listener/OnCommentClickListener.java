package com.ss.android.ugc.aweme.comment.listener;

import com.ss.android.ugc.aweme.comment.model.Comment;

/** Told when the user taps a comment. */
public interface OnCommentClickListener {
    void onCommentClick(Comment comment);
}
