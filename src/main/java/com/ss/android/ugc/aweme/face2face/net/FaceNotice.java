/*
 * Gson fills a room notice from these fields. Two notices are equal when their notice ids match,
 * and getFroInviteUser gives an empty FaceUser when there is no sender.
 */
package com.ss.android.ugc.aweme.face2face.net;

import com.google.gson.annotations.SerializedName;

/** A notice for the room's users; sub type 14 is an invitation from another user. */
public class FaceNotice {
    @SerializedName("notice_id")
    public String noticeId;

    @SerializedName("sub_type")
    public int subType;

    @SerializedName("content")
    public String content;

    @SerializedName("from_user")
    public FaceUser fromUser;

    public FaceUser getFroInviteUser() {
        return fromUser != null ? fromUser : new FaceUser();
    }

    @Override
    public boolean equals(Object o) {
        // A null noticeId makes a notice equal to nothing, not even itself.
        return o instanceof FaceNotice && noticeId != null && noticeId.equals(((FaceNotice) o).noticeId);
    }

    @Override
    public int hashCode() {
        return noticeId == null ? 0 : noticeId.hashCode();
    }
}
