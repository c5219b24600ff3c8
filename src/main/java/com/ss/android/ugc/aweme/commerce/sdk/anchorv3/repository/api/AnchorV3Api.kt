/*
 * Declares three form-encoded POST calls that each return an RxJava Observable: one for promotion
 * packs, one for a promotion response for a product and page, and one for a dynamic promotion
 * response. The companion builds one shared client. The three model classes create this interface
 * from that client before each request, and they check the companion's patch redirect before
 * calling out.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.bytedance.ies.ugc.aweme.network.IRetrofit
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.DynamicPromotionResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.LubanPromotionResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AnchorV3Api {

    /**
     * promotion_ids is a list, so form encoding sends one promotion_ids field per element: ["7",
     * "9"] becomes promotion_ids=7&promotion_ids=9, and an empty list sends no such field.
     */
    @FormUrlEncoded
    @POST("https://api.shortvideo.example/aweme/v2/shop/promotion/pack/")
    fun getShopPromotion(
        @Field("user_id") userId: String,
        @Field("sec_user_id") secUserId: String,
        @Field("promotion_ids") promotionIds: List<String>,
        @Field("item_id") itemId: String,
        @Field("sec_author_id") secAuthorId: String,
        @Field("enter_from") enterFrom: String,
        @Field("meta_param") metaParam: String
    ): Observable<Promotion2>

    @FormUrlEncoded
    @POST("https://api.shortvideo.example/aweme/v2/shop/promotion/luban/pack/")
    fun getLubanPromotion(
        @Field("item_id") itemId: String,
        @Field("product_id") productId: String,
        @Field("page_id") pageId: String,
        @Field("meta_param") metaParam: String,
        @Field("enter_from") enterFrom: String
    ): Observable<LubanPromotionResponse>

    /**
     * A null promotionId leaves the promotion_id field out of the form body instead of sending a
     * value.
     */
    @FormUrlEncoded
    @POST("https://api.shortvideo.example/aweme/v2/shop/promotion/pack/dynamic/")
    fun getShopPromotionDynamic(
        @Field("promotion_id") promotionId: String?,
        @Field("item_id") itemId: String,
        @Field("sec_author_id") secAuthorId: String,
        @Field("enter_from") enterFrom: String,
        @Field("meta_param") metaParam: String
    ): Observable<DynamicPromotionResponse>

    companion object holder {
        var patchRedirect: ChangeQuickRedirect? = null

        // Built once, when the companion is first used, so every model shares this client and its
        // base URL.
        val retrofit: IRetrofit =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder("https://api.shortvideo.example/")
                .build()
    }
}
