package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The comments of goods items: a page of one comment group, and liking a comment. */
interface PromotionCommentApi {

    /** tagId picks a keyword tag, otherId a stat (1: all); -1 leaves either out. */
    @GET("https://api.shortvideo.example/aweme/v2/shop/promotion/comments/")
    fun fetchComments(
        @Query("product_id") productId: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("tag_id") tagId: Long,
        @Query("other_id") otherId: Long
    ): Observable<CommentListResponse>

    /** status 1 likes the comment, 2 takes the like back. */
    @FormUrlEncoded
    @POST("https://api.shortvideo.example/aweme/v2/shop/promotion/comment/digg/")
    fun syncCommentAction(@Field("comment_id") commentId: Long, @Field("status") status: Long): Observable<BaseResponse>
}
