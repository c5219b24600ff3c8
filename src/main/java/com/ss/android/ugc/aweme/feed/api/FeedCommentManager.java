package com.ss.android.ugc.aweme.feed.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.comment.feedhot.FeedHotCommentPanel;
import com.ss.android.ugc.aweme.comment.listener.OnCommentClickListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The top comments under a feed video: puts the hot-comment panel into its container, asks it for
 * the bound video's comments, and shows them when there are at least two, or the retry row when none
 * could be shown. At most {@link #HOT_COMMENT_LIMIT} are shown.
 */
public class FeedCommentManager {
    public static final int HOT_COMMENT_LIMIT = 3;

    private final FeedHotCommentPanel panel = new FeedHotCommentPanel();
    private OnCommentClickListener hotCommentClickListener;

    public FeedCommentManager(Context context, ViewGroup container) {
        panel.init(context, this);
        container.addView(panel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public FeedHotCommentPanel getPanel() {
        return panel;
    }

    /** Shows the top comments of the video, on the page eventType ("homepage_hot" …). */
    public void bind(Aweme aweme, String eventType) {
        panel.clearComments();
        panel.bindAweme(aweme, eventType);
        show(false, false);
        panel.fetchHotComment2();
    }

    public void setOnHotCommentClickListener(OnCommentClickListener listener) {
        hotCommentClickListener = listener;
    }

    public int getHotCommentLimit() {
        return HOT_COMMENT_LIMIT;
    }

    /** The retry row was tapped: asks for the comments again. */
    public void onRetryClick() {
        show(false, false);
        panel.fetchHotComment2();
    }

    /** The comments of the bound video arrived (or could not be loaded). */
    public void onHotCommentLoaded(String cid) {
        if (panel.getHasMultipleComments()) {
            panel.refreshAdapter();
            show(true, false);
        } else {
            show(false, panel.getCommentCount() == 0);
        }
    }

    public void onHotCommentClick(Comment comment) {
        if (hotCommentClickListener != null) {
            hotCommentClickListener.onCommentClick(comment);
        }
    }

    private void show(boolean list, boolean retry) {
        View listView = panel.getRecyclerView();
        if (listView != null) {
            listView.setVisibility(list ? View.VISIBLE : View.GONE);
        }
        View retryView = panel.getRetryView();
        if (retryView != null) {
            retryView.setVisibility(retry ? View.VISIBLE : View.GONE);
        }
    }
}
