/*
 * A Retrofit interface whose sync call posts the form fields text, share_publicly and allow_duet,
 * and emits the server's BaseResponse.
 */
package com.ss.android.ugc.aweme.familiar.publishsync.api

import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Syncing the user's videos to Duoshan. */
interface SyncToDuoshanApi {
    /**
     * A null text is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/familiar/sync/duoshan/")
    fun sync(
        @Field("text") text: String?,
        @Field("share_publicly") sharePublicly: Boolean,
        @Field("allow_duet") allowDuet: Boolean
    ): Observable<BaseResponse>
}
