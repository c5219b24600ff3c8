/*
 * Handles a click on the preview page's content entry. It reports the click to ClickAgent, opens
 * the activity's contentSchema through the main commerce service, then posts a "content"
 * CardClickEvent built from the activity's page, promotion, product, author and tracking fields.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.CardClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.inject.CommerceMainServiceHolder

internal class ContentClickListener(private val activity: PreviewActivity) : View.OnClickListener {


    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 68445).isSupported) {
            return
        }
        // The click is recorded before any other work, so it is counted even if a later step
        // throws.
        ClickAgent.onClick(v)
        // Navigation happens before the event is built, so a null intentActivity() below throws
        // only after the schema has been opened.
        CommerceMainServiceHolder.getMainService().openSchema(activity.contentSchema, activity)
        CardClickEvent().apply {
            eventType = "content"
            eventName = "content"
            pageType = activity.pageType
            sourceType = activity.source
            promotionId = activity.intentActivity()!!.promotionId
            commodityType = activity.intentActivity()!!.commodityType.toString()
            // pageId is filled with the same value as pageType.
            pageId = activity.pageType
            ownerId = activity.authorId
            // A null trackParams or pageParams leaves enterMethod or previousPage null rather than
            // failing.
            enterMethod = activity.trackParams?.optString("enter_method")
            enterFromPage = activity.enterFrom
            pageName = "product_detail"
            productId = activity.intentActivity()!!.productId
            followStatus = activity.author.followStatus
            previousPage = activity.pageParams?.previousPage
            post()
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
