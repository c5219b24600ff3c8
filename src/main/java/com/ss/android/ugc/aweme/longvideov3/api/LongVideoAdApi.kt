/*
 * Declares one Retrofit endpoint that fetches a LongVideoPrePatchAd, and builds a single shared
 * client for it. The companion creates the Api implementation once, when the class is first
 * loaded, against the app's base URL. Callers reach it through the static adApi field.
 */
package com.ss.android.ugc.aweme.longvideov3.api

import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.longvideo.LongVideoPrePatchAd
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

class LongVideoAdApi {

    interface Api {
        /**
         * Form encoding is needed because pread_params travels as a form field in the POST body,
         * while ad_from, group_id and item_id go in the query string.
         */
        @FormUrlEncoded
        @POST("/api/ad/v1/pre_patch/")
        @Throws(Exception::class)
        fun getLongVideoPrePatchAd(@Query("ad_from")from: String?,
                                   @Query("group_id")groupId: String?,
                                   @Query("item_id")itemId: String?,
                                   @Field("pread_params")preadParams: String?): ListenableFuture<LongVideoPrePatchAd>
    }

    companion object {
        @JvmField
        val adApi: Api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(com.ss.android.ugc.aweme.app.api.Api.BASE_URL)
                .create(Api::class.java)

    }
}
