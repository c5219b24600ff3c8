package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import java.io.Serializable;

/** The author's live room: who is live and the link that opens the room. */
public class LiveEntry implements Serializable {

    @SerializedName("avatar")
    private UrlModel avatar;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("schema")
    private String schema;

    public UrlModel getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchema() {
        return schema;
    }
}
