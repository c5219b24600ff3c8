package com.ss.android.ugc.aweme.poi.api

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.poi.response.QuestionResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The questions of a POI: the one given (or the top one for an empty id) with the POI's question
 * count, and liking an answer.
 */
interface PoiUpdateQAApi {
    @GET("/aweme/v1/poi/question/")
    fun updateQA(@Query("poi_id") poiId: String, @Query("question_id") questionId: String): Observable<QuestionResponse>

    /** Likes (1) or un-likes (0) an answer. */
    @FormUrlEncoded
    @POST("/aweme/v1/poi/answer/like/")
    fun likeAnswer(@Field("answer_id") answerId: String, @Field("action") action: Int): Observable<BaseResponse>
}
