/*
 * Posts a CommerceEvent2 from the commodity page about the shown promotion, joining the caller's
 * group id, module and enter-from values with the activity's referFrom and product fields.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.CommerceEvent2

class TrackPromotionEvent(
    private val previewActivity: PreviewActivity
) : (Long, String?, String?) -> Unit {

    override fun invoke(groupId: Long, module: String?, enterFrom: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(groupId, module, enterFrom), this, changeQuickRedirect, false, 68408).isSupported) {
            return
        }
        val event = CommerceEvent2()
        event.page = "commodity_page"
        event.toPage = previewActivity.referFrom
        // The group id is sent as its decimal string, so 123L becomes "123"; the commodity type is
        // turned into a string the same way.
        event.groupId = groupId.toString()
        event.productType = previewActivity.promotion.commodityType.toString()
        event.productId = previewActivity.promotion.productId
        event.enterFrom = enterFrom
        event.module = module
        event.post()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
