/*
 * A Retrofit interface for searching music by keyword, cursor and count, read as a SearchMusicList
 * stream. create builds it on Api.BASE_URL through RetrofitService. Retrofit leaves out a null
 * search_source.
 */
package com.ss.android.ugc.aweme.discover.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.discover.model.SearchMusicList
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The music tab of search. */
interface SearchMusicApi {
    @GET("/aweme/v1/search/music/")
    fun searchMusic(
        @Query("keyword") keyword: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("search_source") searchSource: String?
    ): Observable<SearchMusicList>

    companion object {
        @JvmStatic
        fun create(): SearchMusicApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.BASE_URL).create(SearchMusicApi::class.java)
    }
}
