package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the client may load ahead for a video (comments …). */
public class AwemePreload implements Serializable {
    @SerializedName("comment_preload")
    private int commentPreload;

    public int getCommentPreload() {
        return commentPreload;
    }

    public void setCommentPreload(int commentPreload) {
        this.commentPreload = commentPreload;
    }
}
