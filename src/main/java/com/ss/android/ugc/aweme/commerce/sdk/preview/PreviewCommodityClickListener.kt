/*
 * Opens the commodity's linked web page and logs it. On a tap it reads the activity section of the
 * activity's detail and opens its url through the commerce service, using its title as the page
 * title. It then reports a CommodityLinkEvent carrying the promotion id, commodity type, seller id
 * and the same url.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.CommodityLinkEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder

internal class PreviewCommodityClickListener(private val activity: PreviewActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                68326
            ).isSupported
        ) {
            return
        }

        ClickAgent.onClick(view)

        // A null activity section makes both url and title null. An empty title is passed on as
        // null, the same as a missing one.
        val title = PreviewActivity.detailOf(activity).activity?.title
        CommerceMainServiceHolder.service()
            .openWebUrl(PreviewActivity.detailOf(activity).activity?.url, activity,
                if (title.isNullOrEmpty()) null else title, interceptSsoLogin = false)

        val event = CommodityLinkEvent()
        event.promotionId = PreviewActivity.detailOf(activity).promotionId
        event.commodityType = PreviewActivity.detailOf(activity).commodityType
        event.sellerId = PreviewActivity.sellerIdOf(activity)
        event.url = PreviewActivity.detailOf(activity).activity?.url
        event.report()
    }
}
