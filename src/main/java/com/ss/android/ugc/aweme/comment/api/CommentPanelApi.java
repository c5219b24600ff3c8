package com.ss.android.ugc.aweme.comment.api;

/** A panel that shows a video's comments (the feed's hot-comment panel is one). */
public interface CommentPanelApi {
}
