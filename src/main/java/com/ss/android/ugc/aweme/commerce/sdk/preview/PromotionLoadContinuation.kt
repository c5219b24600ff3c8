/*
 * Handles the result of the product-detail request for the promotion extra endpoint. It copies the
 * detail's fields onto PreviewActivity and rebuilds the header's cart count and service-info rows.
 * Control takes three stages. A faulted task or a non-zero status code stops it early. Otherwise
 * each missing required key is reported, but processing goes on. Then state is assigned, views are
 * updated, and showDetail runs with shouldRefresh followed by the optional onComplete callback.
 * The activity is changed in place; the continuation keeps no state of its own beyond its
 * constructor values.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductDetail
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

/**
 * 详情数据加载
 */
class PromotionLoadContinuation<TTaskResult, TContinuationResult>(private val activity: PreviewActivity, private val shouldRefresh: Boolean, private val onComplete: (() -> Unit)?) : Continuation<ProductDetail, Void> {

    companion object {

        /**
         * Shared by all instances and read by the patch check at the start of then.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Returns null on every path except when a patch supplies the result.
     */
    override fun then(task: Task<ProductDetail>): Void? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(task), this, PromotionLoadContinuation.quickRedirect, false, 68354)
        if (proxyResult.isSupported) {
            return proxyResult.result as Void?
        } else {
            // If the task is faulted, || short-circuits and task.result is never read. For
            // example, a faulted task returns null with no event, while a result with statusCode 5
            // sends one api_error event carrying 5 and then returns null.
            if (task.isFaulted || task.result.statusCode != 0) {
                if (!task.isFaulted && task.result.statusCode != 0) {
                    EventBuilder().path("/aweme/v2/shop/promotion/extra/").event("api_error")
                            .statusCode(task.result.statusCode).send()
                }
                return null
            }

            // These four checks each send one required_key_lost event naming the missing key, but
            // none of them stops processing; the null values are still assigned below.
            if (task.result.comments == null) {
                EventBuilder().event("required_key_lost").path("/aweme/v2/shop/promotion/extra/")
                        .key("comments").statusCode(task.result.statusCode).send()
            }
            if (task.result.soldOut == null) {
                EventBuilder().event("required_key_lost").path("/aweme/v2/shop/promotion/extra/")
                        .key("sold_out").statusCode(task.result.statusCode).send()
            }
            if (task.result.cartCount == null) {
                EventBuilder().event("required_key_lost").path("/aweme/v2/shop/promotion/extra/")
                        .key("cart_count").statusCode(task.result.statusCode).send()
            }
            if (task.result.commentUrl == null) {
                EventBuilder().event("required_key_lost").path("/aweme/v2/shop/promotion/extra/")
                        .statusCode(task.result.statusCode).key("comment_url").send()
            }

            //通过商品详情，获取 tma url
            if (!TextUtils.isEmpty(task.result.orderTmaUrl)) {
                // Only a non-empty url overwrites orderTmaUrl, so an earlier value survives a null
                // or empty one.
                activity.orderTmaUrl = task.result.orderTmaUrl
            }

            // 库存状态
            activity.soldOut = task.result.soldOut

            // 标签列表
            activity.tags = task.result.tags

            // 评论信息
            activity.comments = task.result.comments
            // The comment fields are copied as they are, nulls included.
            activity.commentsCount = task.result.commentsCount
            activity.commentUrl = task.result.commentUrl

            // 原始id/type/cartCount
            activity.originId = task.result.originId
            activity.originType = task.result.originType
            val cartCount = task.result.cartCount

            // Cart and title updates happen only when userInfo is set; otherwise the title view is
            // left unchanged.
            if (activity.userInfo != null) {
                // 购物车数量
                if (activity.commerceInfo().isThirdParty) {
                    // For third-party goods the cart count is neither shown nor hidden here.
                    activity.findViewById<PreviewTitle>(R.id.previewTitle).setThirdParty(true)
                } else {
                    activity.findViewById<PreviewTitle>(R.id.previewTitle).setThirdParty(false)
                    // A count of 0 is shown as 0; a null or negative count, such as -1, hides the
                    // badge.
                    if (cartCount != null && cartCount >= 0) {
                        activity.showCartCount(cartCount)
                    } else {
                        activity.hideCartCount()
                    }
                }
            }

            // 状态更新
            val soldOut = activity.soldOut
            // A null soldOut leaves displayMode unchanged; true maps to DisplayMode(0) and false
            // to DisplayMode(1).
            if (soldOut != null) {
                activity.displayMode = DisplayMode(when (soldOut) {
                    true -> 0
                    false -> 1
                })
            }

            // 足迹
            activity.footprintState().hasFootprint = task.result.hasFootprint

            // 详情长图
            activity.detailImgs = task.result.detailImgs

            // 心愿信息
            activity.isWanted = task.result.isWanted

            // 服务信息
            val serviceInfo = task.result.serviceInfo
            // A patch on PreviewActivity can replace this whole service-info block, including
            // refreshHeader; showDetail still runs afterwards in either case.
            if (!PatchProxy.proxy(arrayOf<Any?>(serviceInfo), activity, PreviewActivity.quickRedirect, false, 68496).isSupported) {
                // parseServiceInfo can give null; null and an empty list both hide the
                // service-info row.
                val serviceInfoList = PriceFormatter.parseServiceInfo(serviceInfo)
                if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                    val serviceInfoLayout = activity.headerView.findViewById<RelativeLayout>(R.id.layout_service_info)
                    serviceInfoLayout.visibility = View.VISIBLE
                    // The flow layout is limited to two lines of items.
                    activity.headerView.findViewById<FlowLayout>(R.id.flow_layout_service_info).setMaxLine(2)
                    // "public_zone" 标签不展示
                    for (item: ServiceInfoItem in serviceInfoList.filter { !TextUtils.equals(it.tag, "public_zone") }) {
                        val flowLayout = activity.headerView.findViewById<FlowLayout>(R.id.flow_layout_service_info)
                        val context: Context = activity
                        // A patch can build each item view itself; otherwise an icon-plus-title
                        // row is built below.
                        val itemResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(item, context), activity, PreviewActivity.quickRedirect, false, 68593)
                        val itemView: View = if (itemResult.isSupported) {
                            itemResult.result as View
                        } else {
                            // 图标 + 标题的横向条目
                            val iconSize = UIUtils.dip2Px(context, 12f).toInt()
                            // Each item has a 12dp square icon, then a title with 4dp before it
                            // and 8dp after it.
                            val titleMarginStart = UIUtils.dip2Px(context, 4f).toInt()
                            val titleMarginEnd = UIUtils.dip2Px(context, 8f).toInt()
                            val iconView = RemoteImageView(context)
                            iconView.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                            iconView.scaleType = ImageView.ScaleType.FIT_XY
                            // With no smallIcon the icon view keeps its 12dp slot but shows no
                            // image.
                            if (!TextUtils.isEmpty(item.smallIcon)) {
                                ImageLoader.bindImage(iconView, item.smallIcon)
                            }
                            val titleView = DmtTextView(context)
                            titleView.setSingleLine(true)
                            titleView.text = item.title
                            titleView.setTextColor(CommerceResources.getColor(context, R.color.commerce_service_info_text))
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                            val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            titleParams.setMargins(titleMarginStart, 0, titleMarginEnd, 0)
                            titleView.layoutParams = titleParams
                            val itemLayout = LinearLayout(context)
                            itemLayout.gravity = Gravity.CENTER
                            itemLayout.orientation = LinearLayout.HORIZONTAL
                            itemLayout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            itemLayout.addView(iconView)
                            itemLayout.addView(titleView)
                            itemLayout
                        }
                        flowLayout.addView(itemView)
                    }
                    // The click listener receives the full list, including public_zone entries
                    // that are not shown.
                    activity.headerView.findViewById<RelativeLayout>(R.id.layout_service_info)
                            .setOnClickListener(ServiceInfoClickListener(activity, serviceInfoList))
                } else {
                    val serviceInfoLayout = activity.headerView.findViewById<RelativeLayout>(R.id.layout_service_info)
                    serviceInfoLayout.visibility = View.GONE
                }
                // The header is refreshed after either branch, so a change in the row's visibility
                // takes effect.
                activity.refreshHeader()
            }

            // 详情数据加载成功，显示列表；邮费提醒更新
            activity.showDetail(shouldRefresh, task.result.postFee, task.result.sendFrom)

            // onComplete runs only on this success path; the early failure return skips it.
            onComplete?.invoke()
            return null
        }
    }
}
