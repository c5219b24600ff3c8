package com.ss.android.ugc.aweme.shortvideo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The music chosen for a creation, as the shooting and editing pages pass it around. */
public class AVMusic implements Serializable {

    @SerializedName("id_str")
    private String musicId;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
