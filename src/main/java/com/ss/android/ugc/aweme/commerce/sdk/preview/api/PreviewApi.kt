package com.ss.android.ugc.aweme.commerce.sdk.preview.api

import android.app.Activity
import android.content.Context
import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.response.FootprintResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.response.PreviewPromotionResponse
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.GoodsResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.AddCartResponse
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductDetail
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.response.UserResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Endpoints of the goods preview page: the shop owner's profile and booking (or cancelling) a
 * goods item that is not on sale yet. The companion makes the calls the pages use.
 */
interface PreviewApi {

    @GET("/aweme/v1/user/")
    fun queryUser(
        @Query("user_id") userId: String?,
        @Query("sec_user_id") secUserId: String?
    ): Task<UserResponse>

    /** type 1 books the item, 2 cancels the booking. */
    @FormUrlEncoded
    @POST("/aweme/v2/shop/promotion/appointment/")
    fun appointment(
        @Field("promotion_id") promotionId: String,
        @Field("author_id") authorId: String,
        @Field("item_id") groupId: String,
        @Field("extra_id") extraId: String,
        @Field("type") type: Int
    ): Task<CommerceBaseResponse>

    /** The goods the viewer looked at last, from the page of promotionId (which is left out). */
    @GET("/aweme/v2/shop/promotion/footprint/")
    fun queryFootprint(
        @Query("promotion_id") promotionId: String,
        @Query("author_id") authorId: String?,
        @Query("sec_author_id") secAuthorId: String?,
        @Query("aweme_id") awemeId: String
    ): Task<FootprintResponse>

    /** The goods items of the preview page: the one asked for first, then the others shown with it. */
    @GET("/aweme/v2/shop/promotion/preview/")
    fun queryPromotions(
        @Query("aweme_id") awemeId: String?,
        @Query("author_id") authorId: String?,
        @Query("sec_author_id") secAuthorId: String?,
        @Query("promotion_id") promotionId: String?,
        @Query("product_id") productId: String?,
        @Query("meta_param") metaParam: String?,
        @Query("enter_from") enterFrom: String?
    ): Task<PreviewPromotionResponse>

    /** The preview page's extra data of one goods item: stock, comments, services, shipping. */
    @GET("/aweme/v2/shop/promotion/extra/")
    fun queryExtra(
        @Query("promotion_id") promotionId: String?,
        @Query("product_id") productId: String?
    ): Task<ProductDetail>

    /** The SKUs of a goods item with their stock now (the legacy SKU popup checks them before buying). */
    @GET("/aweme/v2/shop/promotion/sku/v2/")
    fun querySku(
        @Query("promotion_id") promotionId: String?,
        @Query("product_id") productId: String?
    ): Task<GoodsResponse>

    /** Adds count of the SKU comboId of a goods item to the cart. */
    @FormUrlEncoded
    @POST("/aweme/v2/shop/cart/add/")
    fun addCart(
        @Field("promotion_id") promotionId: String?,
        @Field("product_id") productId: String?,
        @Field("combo_id") comboId: String?,
        @Field("combo_num") count: Int,
        @Field("spec_desc") specDesc: String?
    ): Task<AddCartResponse>

    companion object {
        const val API_HOST = "https://api.shortvideo.example/"

        private val api: PreviewApi by lazy {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(API_HOST)
                .build()
                .create(PreviewApi::class.java)
        }

        @JvmStatic
        fun fetchFootprint(promotionId: String, authorId: String?, secAuthorId: String?, awemeId: String): Task<FootprintResponse> =
            api.queryFootprint(promotionId, authorId, secAuthorId, awemeId)

        @JvmStatic
        fun fetchPromotions(awemeId: String?, authorId: String?, secAuthorId: String?, promotionId: String?,
                            productId: String?, metaParam: String?, enterFrom: String?): Task<PreviewPromotionResponse> =
            api.queryPromotions(awemeId, authorId, secAuthorId, promotionId, productId, metaParam, enterFrom)

        @JvmStatic
        fun fetchExtra(promotionId: String?, productId: String?): Task<ProductDetail> = api.queryExtra(promotionId, productId)

        @JvmStatic
        fun fetchSku(promotionId: String?, productId: String?): Task<GoodsResponse> = api.querySku(promotionId, productId)

        @JvmStatic
        fun addToCart(promotionId: String?, productId: String?, comboId: String?, count: Int, specDesc: String?): Task<AddCartResponse> =
            api.addCart(promotionId, productId, comboId, count, specDesc)

        @JvmStatic
        fun fetchUser(userId: String?, secUserId: String?): Task<UserResponse> = api.queryUser(userId, secUserId)

        /**
         * Books (type 1) or cancels (type 2) the item; callback hears on the main thread whether
         * the server took it. It is not called once the activity of context is finishing.
         */
        @JvmStatic
        fun appoint(context: Context?, promotionId: String, authorId: String, groupId: String, extraId: String,
                    type: Int, callback: ((Boolean) -> Unit)?) {
            api.appointment(promotionId, authorId, groupId, extraId, type).continueWith({ task ->
                if ((context as? Activity)?.isFinishing != true) {
                    callback?.invoke(!task.isFaulted && task.result?.statusCode == 0)
                }
                null
            }, Task.UI_THREAD_EXECUTOR)
        }
    }
}
