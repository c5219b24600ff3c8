package com.ss.android.ugc.aweme.comment.adapter;

import com.ss.android.ugc.aweme.comment.listener.OnCommentClickListener;
import com.ss.android.ugc.aweme.comment.model.Comment;

/** Sends a tap on a hot comment to the adapter's feed comment manager. */
final class HotCommentClickListener implements OnCommentClickListener {
    private final CommentAtFeedHotAdapter adapter;

    HotCommentClickListener(CommentAtFeedHotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCommentClick(Comment comment) {
        if (adapter.feedRequester != null) {
            adapter.feedRequester.onHotCommentClick(comment);
        }
    }
}
