/*
 * Handles a buy action on the preview: when the promotion's toutiao button reports the UN_BUY
 * order status, it takes the order links from that button, builds a CartItem from the activity's
 * promotionData and starts the purchase through BaseSkuPopup.buy; in every other case it defers to
 * previewActivity.handleBuy(). It reads and writes state held by PreviewActivity, so orderUrl and
 * orderTmaUrl are overwritten before the purchase starts.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.BaseSkuPopup
import com.ss.android.ugc.aweme.commerce.service.models.ButtonData
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.service.models.PreviewData

class BuyButtonHandler(
    private val previewActivity: PreviewActivity
) : (PreviewData) -> Unit {

    override fun invoke(data: PreviewData) {
        // When PatchProxy reports the call as supported, a patch has handled it and the body below
        // is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 68391).isSupported) {
            return
        }
        val toutiao = previewActivity.promotion.toutiao
        if (toutiao != null) {
            val button = toutiao.button
            // Only the UN_BUY status takes this path; a null toutiao, a null button or any other
            // status falls through to handleBuy.
            if (button != null && button.orderStatus == ButtonData.OrderStatus.UN_BUY.status) {
                previewActivity.orderUrl = previewActivity.promotion.toutiao?.button?.h5Url
                previewActivity.orderTmaUrl = previewActivity.promotion.toutiao?.button?.smallAppUrl

                val cartItem = CartItem()
                cartItem.activityId = previewActivity.promotionData?.activityId
                cartItem.newSourceType = previewActivity.promotionData?.newSourceType
                cartItem.newSourceId = previewActivity.promotionData?.newSourceId

                // The URL passed to buy is the h5Url stored just above, with the ad log extra
                // appended by AdLogHelper.
                val url = AdLogHelper.appendAdLogExtra(previewActivity.orderUrl, previewActivity.promotionData?.adLogExtra)
                BaseSkuPopup.buy(
                    url, previewActivity, 100, cartItem,
                    entranceInfo = previewActivity.promotionData?.entranceInfo
                )
                return
            }
        }
        previewActivity.handleBuy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
