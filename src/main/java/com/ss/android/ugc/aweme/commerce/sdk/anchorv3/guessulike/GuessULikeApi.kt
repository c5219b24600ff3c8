/*
 * Declares a Retrofit endpoint that fetches a page of recommended videos for a shop item, plus a
 * companion that holds one shared API instance and forwards calls to it. The companion's
 * fetchRecommends passes the paging values and the item, promotion and product ids through as
 * query parameters, and returns the Retrofit Observable without choosing threads.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GuessULikeApi {
    companion object {
        private val api: GuessULikeApi =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                        .create("https://feed-api.example/")
                        .create(GuessULikeApi::class.java)

        fun fetchRecommends(page: Int, size: Int, itemId: String, promotionId: String,
                            productId: String): Observable<RecommendsResponse> {
            return api.fetchRecommends(page, size, itemId, promotionId, productId)
        }
    }

    /**
     * 获取推荐视频列表
     * @param page 翻页参数
     * @param size 每次获取多少条数据
     **/
    @GET("https://feed-api.example/aweme/v2/shop/item/feed/")
    fun fetchRecommends(@Query("page") page: Int, @Query("size") size: Int,
                        @Query("item_id") itemId: String,
                        @Query("promotion_id") promotionId: String,
                        @Query("product_id") productId: String): Observable<RecommendsResponse>
}
