package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A song as a partner music service has it: the partner, its song id and key, and the page that plays it there. */
public class ExternalMusicInfo implements Serializable {
    @SerializedName("partner_name")
    private String partnerName;

    @SerializedName("partner_song_id")
    private String partnerSongId;

    @SerializedName("external_song_key")
    private String externalSongKey;

    @SerializedName("h5_url")
    private String h5Url;

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerSongId() {
        return partnerSongId;
    }

    public String getExternalSongKey() {
        return externalSongKey;
    }

    /** The partner's page of the song. */
    public String getH5Url() {
        return h5Url;
    }
}
