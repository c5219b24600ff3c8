package com.ss.android.ugc.aweme.comment.params;

import com.ss.android.ugc.aweme.model.TextExtraStruct;

import java.util.List;

/**
 * A comment (or a repost's text) to publish: on the video awemeId, its text and mentions, the item and
 * user it forwards, the comment and reply it answers, where it was written.
 */
public class CommentPublishParams extends CommentDraft {
    public String awemeId;
    public String text;
    public List<TextExtraStruct> structList;
    public String forwardGroupId;
    public String forwardUserId;
    public String replyId;
    public String replyToReplyId;
    public String enterFrom;
    public int channelId;
    public String logExtra;
    /** Publish the repost only, not its text as a comment. */
    public boolean skipComment;
    private int publishScene;

    /** Where the comment was published from (0: the comment panel). */
    public int getPublishScene() {
        return publishScene;
    }

    public void setPublishScene(int publishScene) {
        this.publishScene = publishScene;
    }
}
