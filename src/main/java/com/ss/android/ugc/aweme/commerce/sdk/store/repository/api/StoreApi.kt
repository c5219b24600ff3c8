/*
 * Declares the Retrofit endpoints used by the store page; each returns an RxJava Observable parsed
 * into a response model. The two property calls take user ids, the promotion list takes paging and
 * filter arguments, and video details take a single id string. The companion builds
 * implementations from one shared ApiFactory.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.PromotionList
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopAuthorProperty
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopUserProperty
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StoreApi {

    // 获取用户橱窗信息
    @GET("https://api.example/aweme/v2/shop/user/property/")
    fun getShopUserProperty(@Query("user_id") userId: String, @Query("sec_user_id") secUserId: String): Observable<ShopUserProperty>

    /**
     * 通过聚合接口 BatchDetail 查询 Aweme 信息
     */
    @GET("https://api.example/aweme/v1/multi/aweme/detail/")
    fun getVideosDetail(@Query("aweme_ids") awemeIds: String): Observable<BatchDetailList>

    /**
     * 获取橱窗商品列表信息
     */
    @GET("https://api.example/aweme/v1/promotion/user/promotion/list/")
    fun getStorePromotionsList(@Query("user_id") userId: String,
                               @Query("sec_user_id") secUserId: String,
                               @Query("cursor") cursor: Long,
                               @Query("count") count: Int,
                               @Query("column_id") columnId: String?,
                               @Query("sort") sort: Long?,
                               @Query("user_shop_category_id") categoryId: Long?,
                               @Query("key_word") keyWord: String?,
                               @Query("meta_param") metaParam: String?,
                               @Query("goods_type") goodsType: Long?,
                               @Query("shop_version") shopVersion: Long? = 1): Observable<PromotionList>


    /**
     * Unlike the user-property call, this one sends two id pairs: the viewer's as user_id and the
     * author's as author_id.
     */
    @GET("https://api.example/aweme/v2/shop/author/property/")
    fun getShopAuthorProperty(@Query("user_id") userId: String, @Query("sec_user_id") secUserId: String,
                               @Query("author_id") authorId: String, @Query("sec_author_id") secAuthorId: String): Observable<ShopAuthorProperty>


    companion object {
        // Read once when the companion is initialised and shared by every create() call.
        private val factory = ApiFactory.getInstance()

        fun create(): StoreApi = factory.create(StoreApi::class.java)
    }

}
