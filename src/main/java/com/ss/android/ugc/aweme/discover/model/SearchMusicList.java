package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the music search. */
public class SearchMusicList extends SearchApiResult {
    @SerializedName("music_list")
    public List<SearchMusic> musicList;
}
