/*
 * Bridges preview-page actions to the activity, navigation and analytics. onClose closes the page,
 * reportProductShown logs a product-detail show, and openAwemeDetail opens a tapped video's detail
 * page and logs a share and a click. Both product-detail events are filled from the same activity
 * state, read at call time: seller, promotion, commodity type, page type, request id, enter
 * method, referer, product id, author follow status and previous page.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.router.ParamsBuilder
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductDetailClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductDetailShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.UnboxingShareEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class PreviewEventListener(private val activity: PreviewActivity) : PreviewListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClose() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false,
                68317
            ).isSupported
        ) {
            return
        }

        activity.closePage()
    }

    /**
     * Logs one product-detail show for the item at a zero-based index. Nothing is deduplicated
     * here, so each call yields one event.
     */
    fun reportProductShown(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(index),
                this,
                changeQuickRedirect,
                false,
                68318
            ).isSupported
        ) {
            return
        }

        val event = ProductDetailShowEvent()
        event.sellerId = PreviewActivity.sellerIdOf(activity)
        event.promotionId = PreviewActivity.detailOf(activity).promotionId
        event.commodityType = PreviewActivity.detailOf(activity).commodityType
        event.pageType = activity.pageType
        event.requestId = activity.requestId
        // enterMethod stays null when there are no enter params; otherwise optString reads the
        // "enter_method" key.
        event.enterMethod = activity.enterParams?.optString("enter_method")
        event.referer = activity.referer
        event.pageName = "product_detail"
        event.productId = PreviewActivity.detailOf(activity).productId
        event.followStatus = PreviewActivity.authorOf(activity).followStatus
        event.previousPage = activity.commerceDetail?.previousPage
        // The position is one-based and sent as text: index 0 becomes "1", and index 4 becomes
        // "5".
        event.position = (index + 1).toString()
        event.report()
    }

    /**
     * Opens the detail page of aweme from the tapped view. It then logs an unboxing share and a
     * product-detail click, using the same one-based position rule as reportProductShown.
     */
    fun openAwemeDetail(
        view: View,
        aweme: Aweme?,
        index: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    aweme,
                    Integer.valueOf(index)
                ),
                this, changeQuickRedirect, false, 68316
            ).isSupported
        ) {
            return
        }

        // A null video ends the call with no navigation, no state change and no events.
        if (aweme == null) {
            return
        }

        val promotionId = PreviewActivity.detailOf(activity).promotionId
        // The activity's list model is handed to the commerce service before the route opens. If
        // listModel is not a BaseListModel, the cast throws here and nothing opens.
        CommerceMainServiceHolder.service()
            .setListModel(activity.listModel as BaseListModel<*, *>)
        // The route puts the video aid in the path and tags the source as the commodity page, with
        // the current promotion id.
        AppRouter.getInstance().open(activity,
            ParamsBuilder.create("aweme://aweme/detail/${aweme.aid}")
                .put("page_type", "commodity_page")
                .put("promotion_id", promotionId)
                .put("refer", "unboxing_page")
                .put("video_from", "from_commerce_bill_share")
                .build(), view)
        activity.canResume = false

        val shareEvent = UnboxingShareEvent()
        shareEvent.pageName = "unboxing_page"
        shareEvent.aid = aweme.aid
        shareEvent.shareType = "group"
        shareEvent.report()

        // This event carries the same fields as reportProductShown's event, so a field added or
        // changed in one needs the same change in the other to keep the two consistent.
        val event = ProductDetailClickEvent()
        event.sellerId = PreviewActivity.sellerIdOf(activity)
        event.promotionId = PreviewActivity.detailOf(activity).promotionId
        event.commodityType = PreviewActivity.detailOf(activity).commodityType
        event.pageType = activity.pageType
        event.requestId = activity.requestId
        event.enterMethod = activity.enterParams?.optString("enter_method")
        event.referer = activity.referer
        event.pageName =  "product_detail"
        event.productId = PreviewActivity.detailOf(activity).productId
        event.followStatus = PreviewActivity.authorOf(activity).followStatus
        event.previousPage = activity.commerceDetail?.previousPage
        event.position = (index + 1).toString()
        event.report()
    }
}
