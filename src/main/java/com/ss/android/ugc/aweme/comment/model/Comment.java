package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

/** A comment on a video: its id, text, author, counts and display label. */
public class Comment implements Serializable {
    @SerializedName("cid")
    private String cid;

    @SerializedName("text")
    private String text;

    @SerializedName("aweme_id")
    private String awemeId;

    @SerializedName("user")
    private User user;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("digg_count")
    private int diggCount;

    @SerializedName("comment_type")
    private int commentType;

    @SerializedName("label_text")
    private String labelText;

    @SerializedName("reply_id")
    private String replyId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAwemeId() {
        return awemeId;
    }

    public void setAwemeId(String awemeId) {
        this.awemeId = awemeId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
