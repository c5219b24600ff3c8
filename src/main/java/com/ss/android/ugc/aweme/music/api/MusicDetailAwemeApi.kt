package com.ss.android.ugc.aweme.music.api

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.music.model.MusicAwemeList
import com.ss.android.ugc.aweme.music.ui.MusicDetailResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The single-song page's lists: music like a song (past the ones named in seriesIds), and the videos made with it. */
interface MusicDetailAwemeApi {
    @GET("/aweme/v1/music/similar/")
    fun queryRecommendMusicAwemeList(@Query("music_id") mid: String?, @Query("series_ids") seriesIds: String,
                                     @Query("cursor") anchorId: Long, @Query("count") pageCount: Int): Task<MusicDetailResult>

    @GET("/aweme/v1/music/aweme/")
    fun queryMusicAwemeList(@Query("music_id") mid: String?, @Query("cursor") cursor: Long, @Query("count") count: Int): Task<MusicAwemeList>

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
