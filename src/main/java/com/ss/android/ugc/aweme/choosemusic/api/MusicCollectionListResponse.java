/*
 * The Gson model of one page of playlists, with the same paging fields as the music lists.
 */
package com.ss.android.ugc.aweme.choosemusic.api;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

import java.util.List;

/** A page of the music library's playlists. */
public class MusicCollectionListResponse extends BaseResponse {
    @SerializedName("mc_list")
    public List<MusicCollectionItem> collections;

    @SerializedName("cursor")
    public long cursor;

    /**
     * An int flag rather than a boolean; MusicSearchPresenter treats 1 as "another page follows"
     * for the music lists.
     */
    @SerializedName("has_more")
    public int hasMore;
}
