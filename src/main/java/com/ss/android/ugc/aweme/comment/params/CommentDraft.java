package com.ss.android.ugc.aweme.comment.params;

import com.ss.android.ugc.aweme.emoji.model.Emoji;

import java.io.Serializable;

/** What a comment being written keeps on this device: its local id and the sticker picked for it. */
public class CommentDraft implements Serializable {
    /** The id the comment is shown under until the server's comment replaces it. */
    public String fakeId;
    public Emoji emoji;
}
