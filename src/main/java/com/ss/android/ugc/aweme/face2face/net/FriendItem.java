package com.ss.android.ugc.aweme.face2face.net;

import com.google.gson.annotations.SerializedName;

/** Someone in the same face-to-face room, and whether they are already followed. */
public class FriendItem {
    @SerializedName("user")
    public FaceUser user;

    @SerializedName("is_following")
    public boolean following;
}
