package com.ss.android.ugc.aweme.commerce.sdk.promotion.api

import bolts.Task
import com.ss.android.ugc.aweme.commerce.sdk.promotion.api.model.PromotionResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The goods items shown with a video (its goods card and goods entry), a page at a time. */
interface PromotionApi {
    @GET("/aweme/v2/shop/promotion/")
    fun getPromotionsV2(
        @Query("theme_id") themeId: String?,
        @Query("source_page") sourcePage: String?,
        @Query("session_id") sessionId: String?,
        @Query("sec_user_id") secUserId: String?,
        @Query("aweme_id") awemeId: String?,
        @Query("page") page: String?,
        @Query("cursor") cursor: String?
    ): Task<PromotionResponse>
}
