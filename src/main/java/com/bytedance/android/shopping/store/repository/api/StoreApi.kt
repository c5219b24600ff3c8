/*
 * Declares the two GET endpoints of the store service and builds one shared client for them
 * through EcHttpClient. Each method maps its parameters onto named query arguments and returns an
 * Observable of the response type.
 */
package com.bytedance.android.shopping.store.repository.api

import com.bytedance.android.ec.core.network.EcHttpClient
import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import com.bytedance.android.shopping.store.repository.response.ShopGuideResponse
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

/**
 * In getStorePromotionsList, userId, secUserId, cursor and count are required. columnId, sort,
 * userShopCategoryId, keyWord, metaParam, goodsType and shopVersion are nullable.
 */
interface StoreApi {

    /**
     * 获取店铺商品列表
     */
    @GET("https://api.shop.example/aweme/v1/promotion/user/promotion/list/")
    fun getStorePromotionsList(
        @Query("user_id")
        userId: String,
        @Query("sec_user_id")
        secUserId: String,
        @Query("cursor")
        cursor: Long,
        @Query("count")
        count: Int,
        @Query("column_id")
        columnId: String?,
        @Query("sort")
        sort: Long?,
        @Query("user_shop_category_id")
        userShopCategoryId: Long?,
        @Query("key_word")
        keyWord: String?,
        @Query("meta_param")
        metaParam: String?,
        @Query("goods_type")
        goodsType: Long?,
        @Query("shop_version")
        shopVersion: Long?
    ):
            Observable<PromotionListResponse>

    /**
     * 获取店铺引导 信息
     */
    @GET("https://api.shop.example/aweme/v2/shop/user/property/")
    fun getShopUserProperty(
        @Query("user_id")
        userId: String,
        @Query("sec_user_id")
        secUserId: String
    ):
            Observable<ShopGuideResponse>

    companion object {

        // Created when the companion is first accessed, then shared by both request classes. Its
        // base URL is the same host used in the absolute paths of both GET annotations.
        val api: StoreApi = EcHttpClient.instance.create(
            "https://api.shop.example",
            StoreApi::class.java
        )
    }
}
