package com.ss.android.ugc.aweme.face2face.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The face-to-face room as the server sees it: its code, the users in it and the notices. */
public class FaceResponse extends BaseResponse {
    @SerializedName("room_code")
    public String roomCode;

    @SerializedName("users")
    public List<FriendItem> users;

    @SerializedName("notices")
    public List<FaceNotice> notices;
}
