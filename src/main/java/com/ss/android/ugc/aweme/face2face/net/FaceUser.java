package com.ss.android.ugc.aweme.face2face.net;

import com.google.gson.annotations.SerializedName;

/** A user as the face-to-face answers name one. */
public class FaceUser {
    @SerializedName("uid")
    public String uId;

    @SerializedName("nickname")
    public String nickname;
}
