package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

/** A row of the music ranking: the music, its place, and whether it is playing now. */
public class HotSearchMusicItem implements Serializable {
    @SerializedName("music_info")
    public Music mMusic;

    @SerializedName("rank")
    public int rank;

    public transient boolean playing;
}
