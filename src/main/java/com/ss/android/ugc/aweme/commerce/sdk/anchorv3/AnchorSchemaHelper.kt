package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.content.Context
import android.net.Uri
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

/**
 * Opens the goods detail (anchor) page through its app schema, with the ids of the goods item
 * and where it was opened from. The last page style the server sent goes along with each open.
 */
object AnchorSchemaHelper {

    const val ANCHOR_SCHEMA = "aweme://commerce/anchor_v3/"

    /** Page style of the anchor page, as the last promotion list response gave it; 0 for none. */
    @JvmStatic
    var pageStyle: Int = 0

    /** Opens the goods item promotionId shown with the video aweme. */
    @JvmStatic
    fun openSchema(context: Context?, aweme: Aweme?, promotionId: String, fullScreen: Boolean,
                   enterFrom: String?, enterMethod: String?, entranceInfo: String? = null): Boolean {
        val params = linkedMapOf(
            "promotion_id" to promotionId,
            "item_id" to aweme?.aid,
            "author_id" to aweme?.authorUid,
            "enter_from" to enterFrom,
            "enter_method" to enterMethod,
            "entrance_info" to entranceInfo,
            "full_screen" to if (fullScreen) "1" else "0"
        )
        return open(context, params)
    }

    /** Opens a goods item of a shop's store page. */
    @JvmStatic
    fun openProductDetail(context: Context?, promotionId: String, enterFrom: String?, enterMethod: String?,
                          itemId: String?, authorId: String?, secAuthorId: String?, productId: String?,
                          sourcePage: String?): Boolean {
        val params = linkedMapOf(
            "promotion_id" to promotionId,
            "product_id" to productId,
            "item_id" to itemId,
            "author_id" to authorId,
            "sec_author_id" to secAuthorId,
            "enter_from" to enterFrom,
            "enter_method" to enterMethod,
            "source_page" to sourcePage,
            "full_screen" to "1"
        )
        return open(context, params)
    }

    /** Opens the goods item of a preview request (a scanned code, a message card …). */
    @JvmStatic
    fun openAnchor(context: Context?, detail: CommerceDetail): Boolean {
        val params = linkedMapOf(
            "promotion_id" to detail.promotionId,
            "product_id" to detail.productId,
            "item_id" to detail.awemeId,
            "author_id" to (detail.originUserId ?: detail.author?.uid),
            "sec_author_id" to (detail.secOriginUserId ?: detail.author?.secUid),
            "enter_from" to detail.enterFrom,
            "enter_method" to detail.enterMethod,
            "entrance_info" to detail.entranceInfo,
            "meta_param" to detail.metaParam,
            "full_screen" to "1"
        )
        return open(context, params)
    }

    /**
     * The JSON that the goods pop-ups (promotion, privilege) are opened with: the goods item's ids
     * and where the detail page was opened from.
     */
    @JvmStatic
    fun buildPromotionData(promotion: Promotion, detailParams: DetailParams?): String {
        val json = JSONObject()
        json.put("promotion_id", promotion.baseInfo?.promotionId.orEmpty())
        json.put("product_id", promotion.baseInfo?.productId ?: detailParams?.productId.orEmpty())
        json.put("promotion_source", promotion.baseInfo?.promotionSource ?: 0)
        json.put("author_id", detailParams?.authorId.orEmpty())
        json.put("enter_method", detailParams?.enterMethod.orEmpty())
        json.put("entrance_info", detailParams?.entranceInfo.orEmpty())
        json.put("page_style", pageStyle)
        return json.toString()
    }

    /** The anchor schema with params (empty values left out) and the page style. */
    private fun buildSchema(params: Map<String, String?>): String {
        val builder = Uri.parse(ANCHOR_SCHEMA).buildUpon()
        for ((key, value) in params) {
            if (!value.isNullOrEmpty()) {
                builder.appendQueryParameter(key, value)
            }
        }
        builder.appendQueryParameter("page_style", pageStyle.toString())
        return builder.build().toString()
    }

    private fun open(context: Context?, params: Map<String, String?>): Boolean {
        if (params["promotion_id"].isNullOrEmpty() && params["product_id"].isNullOrEmpty()) {
            return false
        }
        return CommerceNavigator.open(buildSchema(params), context)
    }
}
