/*
 * Reports a promotion share event, then shows a share-card dialog built from the promotion's base
 * info and the detail request parameters. Both the channel actions and the panel action call
 * showSharePreview. When a channel is present, it sets the reported share type and the card's
 * channel key.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share

import android.content.Context
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.events.PromotionEvent
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.sdk.preview.card.ShareCardDialog
import com.ss.android.ugc.aweme.commerce.sdk.preview.card.ShareCardModel
import com.ss.android.ugc.aweme.share.improve.util.improvePanelConverse
import com.ss.android.ugc.aweme.sharer.ShareChannel

object PromotionShareHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun showSharePreview(context: Context, shareChannel: ShareChannel?, good: Promotion, anchorV3param: DetailParams) {
        val proxy = PatchProxy.proxy(arrayOf(context, shareChannel, good, anchorV3param), this, changeQuickRedirect, false, 66746)
        if (proxy.isSupported) {
            return
        }
        // With a null channel, channelName stays null, which leads to entry type 2 below.
        var channelName = shareChannel?.key()
        // The save_local key is rewritten to normal only for the event. The card below still
        // receives the raw key from shareChannel.
        if (TextUtils.equals("save_local", channelName)) {
            channelName = "normal"
        }

        PromotionEvent().apply {
            authorId = anchorV3param.getAuthorId()
            promotionId = anchorV3param.getCurrentPromotionId()
            promotionSource = good.getBaseInfo()?.getPromotionSource()?.toString()
            shareType = channelName
            // TextUtils.isEmpty is true for null, so a preview opened without a channel reports 2,
            // and any channel key reports 1.
            entryType = if (TextUtils.isEmpty(channelName)) "2" else "1"
            report()
        }
        // Missing base info falls back to an empty title, price 0 and the UNKNOWN commodity type.
        // takeIf guards get(0), so an empty image list gives a null image instead of an exception.
        ShareCardDialog(
            context.improvePanelConverse(),
            ShareCardModel(
                shareChannel?.key(),
                anchorV3param.getAuthorId(),
                anchorV3param.getRequestParam().secAuthorId,
                anchorV3param.getRequestParam().itemId,
                anchorV3param.getRequestParam().metaParam,
                anchorV3param.getProductId(),
                good.getBaseInfo()?.getTitle() ?: "",
                good.getBaseInfo()?.getPrice()?.getMinPrice()?.toInt() ?: 0,
                good.getBaseInfo()?.getImages()?.takeIf { it.isNotEmpty() }?.get(0),
                good.getBaseInfo()?.getPromotionId(),
                good.getBaseInfo()?.getPromotionSource()?.toLong() ?: CommerceItemModel.CommodityType.UNKNOWN.type.toLong()
            )
        ).show()
    }
}
