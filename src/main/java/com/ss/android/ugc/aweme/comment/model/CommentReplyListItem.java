package com.ss.android.ugc.aweme.comment.model;

import java.util.ArrayList;
import java.util.List;

/** The replies shown under one comment of a comment list: the parent comment's id and its replies. */
public class CommentReplyListItem {
    public String parentId;
    public List<Comment> replies = new ArrayList<>();
}
