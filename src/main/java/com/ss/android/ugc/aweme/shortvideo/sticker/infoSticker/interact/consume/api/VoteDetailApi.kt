/*
 * Retrofit endpoint that fetches, as an RxJava Observable, one page of the users who picked a
 * given option of a given vote, starting at the given offset.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.api

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VoteDetailApi {
    @GET("/aweme/v1/vote/option/userlist/")
    fun getVoteDetail(@Query("vote_id") id: Long,
                      @Query("option_id") optionId: Long,
                      @Query("offset") offset: Int): Observable<VoteDetailResponse>

    companion object Holder {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
