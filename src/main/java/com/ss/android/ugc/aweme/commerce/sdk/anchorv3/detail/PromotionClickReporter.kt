/*
 * Reports a PromotionClickEvent for the fragment reached through the nav button callback chain.
 * Promotion fields come from the loaded promotion, and page fields come from the detail params.
 * Either block is skipped when its source is null, and the event is still reported. If the
 * fragment's own patch check is supported, nothing is reported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.events.PromotionClickEvent

class PromotionClickReporter(
    private val inner: NavBtnClickCallbackInner
) : Function0<Unit> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66170).isSupported) {
            return
        }
        val fragment = inner.parent.parent.fragment
        if (PatchProxy.proxy(arrayOf(), fragment, AnchorV3LeftFragment.changeQuickRedirect, false, 66218).isSupported) {
            return
        }
        val event = PromotionClickEvent()
        val promotion = fragment.viewModel.promotionResult
        if (promotion != null) {
            event.promotionId = promotion.baseInfo?.promotionId
            event.productId = promotion.baseInfo?.productId
            event.promotionSource = promotion.baseInfo?.promotionSource?.toLong().toString()
        }
        val detailParams = fragment.viewModel.detailParams
        if (detailParams != null) {
            val param = detailParams.requestParam
            event.enterFrom = param.enterFrom
            event.authorId = detailParams.authorId
            event.itemId = param.itemId
            event.followStatus = detailParams.followStatus
            // Each entrance field parses the entrance info again; a null entrance info or parse
            // result leaves that field null.
            event.carrierSource = detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                ?.optString("carrier_source")
            event.sourceMethod = detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                ?.optString("source_method")
            event.entranceInfo = detailParams.entranceInfo
            // Entering from live marks the source as live and takes the entrance type from
            // carrier_type. Any other origin counts as video and uses source_method.
            if (TextUtils.equals(param.enterFrom, "live")) {
                event.sourceType = "live"
                event.entranceType = detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                    ?.optString("carrier_type")
            } else {
                event.sourceType = "video"
                event.entranceType = detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                    ?.optString("source_method")
            }
        }
        event.report()
    }
}
