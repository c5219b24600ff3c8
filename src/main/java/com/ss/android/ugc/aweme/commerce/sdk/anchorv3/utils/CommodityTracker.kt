/*
 * Reports commerce detail-page and SKU-panel events through AdEventUtils, but only for items whose
 * params are marked isLuban and carry ad log data. The page-level methods all go through
 * trackWithVm, which reads the product id, button status and stay duration from the view model.
 * The SKU methods go through trackLubanDuration, which reads from SkuRequestParams instead. In
 * both, the extra fields are combined with adExtraData and then with logExtra before sending.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams
import com.ss.android.ugc.aweme.commerce.sdk.util.AdEventUtils
import com.ss.android.ugc.aweme.commerce.sdk.util.ButtonStatusHelper

object CommodityTracker {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /** A card of the detail page (position) was shown. */
    fun logShow(vm: GoodDetailV3VM, position: String) {
        trackWithVm("show_card", vm, hashMapOf<String, Any>("position" to position))
    }

    /** event happened on the detail page. */
    fun logEvent(event: String, vm: GoodDetailV3VM) {
        trackWithVm(event, vm)
    }

    fun trackDuration(vm: GoodDetailV3VM) {
        trackWithVm("commodity_duration", vm)
    }

    fun trackCommentCard(vm: GoodDetailV3VM, entrance: String) {
        val otherData = hashMapOf<String, Any>().apply {
            put("comment_entrance", entrance)
        }
        trackWithVm("show_comment_card", vm, otherData)
    }

    fun trackCheckoutComment(vm: GoodDetailV3VM, entrance: String, tag: String) {
        val otherData = hashMapOf<String, Any>().apply {
            put("comment_entrance", entrance)
            put("comment_tag", tag)
        }
        trackWithVm("checkout_comment", vm, otherData)
    }

    /** An ad's goods item: event of the SKU panel of params, open for duration ms. */
    fun track(event: String, params: SkuRequestParams, duration: Long) = trackLubanDuration(event, params, duration)

    fun trackLubanDuration(event: String, params: SkuRequestParams, duration: Long? = null) {
        // Returns without logging when the item is not marked isLuban or has no ad log data.
        if (!params.isLuban) return

        val adParams = params.adLogExtra ?: return

        val otherData = hashMapOf<String, Any>().apply {
            // A missing product id is sent as an empty string; duration is added only when given,
            // so a call without it leaves out the key.
            put("product_id", params.productId ?: "")
            duration?.let { put("duration", it) }
        }
        AdEventUtils.trackAdMaidianAdv3(
            event,
            adParams.creativeId.toString(),
            adParams.groupId,
            AdEventUtils.mergeExtra(adParams.logExtra, AdEventUtils.mergeExtra(adParams.adExtraData, otherData)),
        )
    }

    fun trackWithVm(event: String, vm: GoodDetailV3VM, otherData: MutableMap<String, Any> = hashMapOf()) {
        // A null detailParams and an isLuban of false both end the call without logging.
        if (!(vm.detailParams?.isLuban ?: return)) return

        val adParams = vm.detailParams?.adLogExtra ?: return

        val promotion = vm.promotionResult ?: return

        val productId = promotion.baseInfo?.productId ?: ""
        // Writes into the caller's map, so the product_id, button_status and duration keys replace
        // any entries with the same names that were passed in.
        otherData.apply {
            put("product_id", productId)
            put("button_status", ButtonStatusHelper.getButtonStatus(promotion).type)
            put("duration", vm.stayDuration)
        }

        AdEventUtils.trackAdMaidianAdv3(
            event,
            adParams.creativeId.toString(),
            adParams.groupId,
            AdEventUtils.mergeExtra(adParams.logExtra, AdEventUtils.mergeExtra(adParams.adExtraData, otherData))
        )
    }
}
