/*
 * Opens the activity's contentSchema and posts the same "content" CardClickEvent as the content
 * click listener. It is triggered through perform() without a view, so no ClickAgent call is made.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.CardClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.inject.CommerceMainServiceHolder

internal class ContentEnterAction(private val activity: PreviewActivity) : PreviewAction {
    override fun perform() {
        // A patch that handles the call replaces the whole body.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68444).isSupported) {
            return
        }
        CommerceMainServiceHolder.getMainService().openSchema(activity.contentSchema, activity)
        CardClickEvent().apply {
            eventType = "content"
            eventName = "content"
            pageType = activity.pageType
            sourceType = activity.source
            // intentActivity() is looked up three times and must be non-null each time, or the !!
            // throws.
            promotionId = activity.intentActivity()!!.promotionId
            commodityType = activity.intentActivity()!!.commodityType.toString()
            pageId = activity.pageType
            ownerId = activity.authorId
            enterMethod = activity.trackParams?.optString("enter_method")
            enterFromPage = activity.enterFrom
            pageName = "product_detail"
            productId = activity.intentActivity()!!.productId
            followStatus = activity.author.followStatus
            previousPage = activity.pageParams?.previousPage
            // post() runs inside apply after every field is assigned, so the event is sent fully
            // filled.
            post()
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
