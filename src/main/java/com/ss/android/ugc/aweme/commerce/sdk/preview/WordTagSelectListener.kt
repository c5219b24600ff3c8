/*
 * Responds to a tap on a tag in a TagFlowLayout. The tapped position indexes into the list, whose
 * element is read as a ProductTag, and that tag's schema is opened through the main commerce
 * service. It then posts a "select_word" CardClickEvent filled from the activity's page,
 * promotion, product and author fields. It returns true once the body runs.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commerce.sdk.events.CardClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.inject.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductTag
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout

/**
 * desc : 话题点击监听
 */
class WordTagSelectListener(private val list: List<*>, private val activity: PreviewActivity) : TagFlowLayout.OnTagClickListener {


    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        // A patch that handles the call supplies the Boolean result in place of the body's.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, position, parent), this, changeQuickRedirect, false, 68443)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val product = CommerceMainServiceHolder.getMainService()
        // position must be a valid index into list and its element must be a ProductTag, or the
        // lookup or cast throws before any navigation or event.
        product.openSchema((list[position] as ProductTag).schema, activity)
        CardClickEvent().apply {
            // Only eventType and eventName differ from the content listeners' events; the other
            // fields are filled the same way.
            eventType = "select_word"
            eventName = "select_word"
            pageType = activity.pageType
            sourceType = activity.source
            // intentActivity() must be non-null for each of these reads, or the !! throws.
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
            post()
        }
        // Returning true reports the tap as handled to the caller.
        return true
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
