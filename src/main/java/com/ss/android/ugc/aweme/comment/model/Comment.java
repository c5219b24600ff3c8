/*
 * Carries one comment between the server's JSON and the app: each field is read and written under
 * the key in its SerializedName, and plain getters and setters expose it. Because the class
 * implements Serializable, every field type it holds must be serializable for a whole comment to
 * be written out. Identity rests on the server id cid alone: equals and hashCode both key on it,
 * and a comment whose cid is still null falls back to object identity.
 */
package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.emoji.model.Emoji;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

/** A comment on a video: its id, text, author, counts and display label. */
public class Comment implements Serializable {
    /**
     * The server's id and the only key of equals and hashCode; changing it with setCid while the
     * comment is stored in a HashSet or used as a HashMap key moves its hash, so that entry can no
     * longer be found.
     */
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

    /** The user this comment replies to, for a reply to a reply. */
    @SerializedName("reply_to_username")
    private String replyToUserName;

    /** The sticker sent with the comment, if any. */
    @SerializedName("sticker")
    private Emoji emoji;

    /** The local id of a comment published from this device, before the server's id is known. */
    @SerializedName("fake_id")
    private String fakeId;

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

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public Emoji getEmoji() {
        return emoji;
    }

    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    public String getFakeId() {
        return fakeId;
    }

    public void setFakeId(String fakeId) {
        this.fakeId = fakeId;
    }

    /** Two comments are the same comment when their ids are the same. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null cid never matches another object, not even another comment whose cid is also
        // null; only the same instance, caught above, is equal to it. The instanceof test also
        // lets a subclass instance match on cid.
        if (!(o instanceof Comment) || cid == null) {
            return false;
        }
        return cid.equals(((Comment) o).cid);
    }

    @Override
    public int hashCode() {
        // Uses the identity hash for a null cid so that it agrees with equals, where such a
        // comment equals only itself; two comments with cid "7" both hash as the string "7" does.
        return cid == null ? System.identityHashCode(this) : cid.hashCode();
    }
}
