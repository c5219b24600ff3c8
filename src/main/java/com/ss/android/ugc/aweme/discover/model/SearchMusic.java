package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

/** One row of the music search results. */
public class SearchMusic implements Serializable {
    @SerializedName("music")
    public Music music;
}
