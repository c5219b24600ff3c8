/*
 * Binds an AnchorDetail into an AnchorPortfolioView in two parts. a(detail) only queues a
 * BindRunnable on the view model's activity tracker. When showAuthorArea is set, it also registers
 * a lazily built exposure callback through observeChange. That callback sends one
 * ProductEnterEvent once the portfolio area's top edge is on screen, then exposureSent blocks
 * further sends. BindRunnable shows either the store area, when the author has a reputation, or
 * the portfolio area, plus an optional banner. Most methods return early, or use PatchProxy's
 * result, when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteRoundImageView
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorDetail
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorPortfolioView
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductEnterEvent
import com.ss.android.ugc.aweme.commerce.sdk.widget.AuthorReputationLayout
import com.ss.android.ugc.aweme.search.SearchIdProvider
import com.ss.android.ugc.tools.utils.DimensionUtils
import org.json.JSONObject

/**
 * logParamsProvider is never called here; BindRunnable hands it to the view's logFieldsProvider at
 * the end of each bind.
 */
class BannerAndPortfolioVH(viewGroup: ViewGroup, val logParamsProvider: () -> JSONObject) :
    AbsFullSpanVH<AnchorDetail>(AnchorPortfolioView(viewGroup.context)) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var factoryRedirect: ChangeQuickRedirect? = null
        @JvmField
        var trackRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resolved on first read of viewModel, so no view model is looked up until a bind or an event
     * needs it.
     */
    private val viewModelLazy = lazy { createViewModel(GoodDetailV3VM::class, GoodDetailV3VM::class) }
    /**
     * Built once per holder, so every bind that registers with observeChange passes the same
     * function instance; if factoryRedirect's PatchProxy call is supported, its result is used as
     * the function instead.
     */
    private val clickActionLazy: Lazy<() -> Unit> = lazy tracker@{
        val factoryResult = PatchProxy.proxy(arrayOf(), this, factoryRedirect, false, 66313)
        if (factoryResult.isSupported) {
            return@tracker factoryResult.result as () -> Unit
        }
        val tracker: () -> Unit = track@{
            if (PatchProxy.proxy(arrayOf(), this, trackRedirect, false, 66312).isSupported) {
                return@track
            }
            // Worked example: with a screen height of 2000 px and 60 dp converting to 180 px, the
            // event fires only when the area's top lies strictly between 0 and 1820.
            val screenHeight = ScreenUtils.getScreenHeight(itemView.context).toFloat()
            val dislikeMarginBottom = DimensionUtils.dpToPx(itemView.context, 60f)
            // While exposureSent is true, the callback does no view lookup at all;
            // sendEnterShowEvent sets it after posting.
            if (!exposureSent) {
                // anchor_v3_portfolio_area
                itemView.findViewById<View?>(R.id.anchor_v3_portfolio_area)?.getGlobalVisibleRect(visibleRect)
                // 判断组件在可视区内，至少可以看到一点
                if (visibleRect.top > 0 && visibleRect.top < screenHeight - dislikeMarginBottom) {
                    // If the portfolio area is not found, visibleRect keeps its previous values,
                    // and with a fresh Rect a top of 0 fails the check, so nothing is sent.
                    sendEnterShowEvent()
                }
            }
        }
        tracker
    }

    /**
     * Returns PatchProxy's result when supported, otherwise the lazily created view model;
     * clickAction below follows the same pattern.
     */
    internal val viewModel: GoodDetailV3VM
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66315)
            return if (result.isSupported) result.result as GoodDetailV3VM else viewModelLazy.value
        }

    private val clickAction: () -> Unit
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66317)
            return if (result.isSupported) result.result as () -> Unit else clickActionLazy.value
        }

    /**
     * Reached only when AbsFullSpanVH sees a changed item. Views are not filled here: the
     * BindRunnable is only added to pendingRunnables, so the view keeps its previous content until
     * that list is run. The exposure callback is registered only for details with showAuthorArea.
     */
    override fun a(detail: AnchorDetail) {
        if (PatchProxy.proxy(arrayOf(detail), this, changeQuickRedirect, false, 66314).isSupported) {
            return
        }
        viewModel.activityTracker.pendingRunnables.add(BindRunnable(this, detail))
        if (detail.showAuthorArea) {
            viewModel.observeChange(clickAction)
        }
    }

    /**
     * Reused by every exposure check to avoid allocating; getGlobalVisibleRect writes the area's
     * bounds into it in global coordinates.
     */
    val visibleRect = Rect()
    /**
     * Copies fields from promotionResult and detailParams into the event; a null source leaves its
     * fields unset. stayTime is taken from getStayDuration at send time.
     */
    private fun sendEnterShowEvent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66316).isSupported) {
            return
        }
        ProductEnterEvent().apply {
            eventSource = "product_detail"
            position = "1"
            val promotion = viewModel.promotionResult
            if (promotion != null) {
                promotionId = promotion.baseInfo?.promotionId
                productId = promotion.baseInfo?.productId
                promotionSource = promotion.baseInfo?.promotionSource?.toLong()
            }
            viewModel.detailParams?.run {
                enterFrom = requestParam.enterFrom
                this@apply.enterMethod = this.enterMethod
                itemId = requestParam.itemId
                this@apply.authorId = this.authorId
                followerStatus = this.followStatus

                // entranceInfo is parsed once per key; a null entranceInfo leaves both enterInfo
                // and enterSource null.
                enterInfo = this.entranceInfo?.run { EntranceInfoParser.parse(this) }?.optString("carrier_source")
                enterSource = this.entranceInfo?.run { EntranceInfoParser.parse(this) }?.optString("source_method")
                this@apply.entranceInfo = this.entranceInfo
                // Only the search result card entry gets a search id; any other enterFrom,
                // including null, leaves searchId null.
                searchId = if (TextUtils.equals(requestParam.enterFrom, "search_result_card")) {
                    SearchIdProvider.instance.getSearchId("ecommerce")
                } else null
            }
        }.run {
            stayTime = viewModel.getStayDuration().toString()
            post()
        }
        // Set only after post() returns, so an exception while building or posting leaves it false
        // and a later callback tries again.
        exposureSent = true
    }

    /**
     * Public and never reset in this class; once true, the exposure callback skips all work for
     * this holder.
     */
    var exposureSent = false

    /**
     * Captures the holder and the detail at bind time, so when it runs later it binds that detail
     * even if the holder has since cached another item.
     */
    class BindRunnable(val holder: BannerAndPortfolioVH, val detail: AnchorDetail) : Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66311).isSupported) {
                return
            }
            (holder.itemView as? AnchorPortfolioView)?.apply {
                val callback = holder.logParamsProvider
                // A supported call here skips every view update, including anchorInfo and
                // logFieldsProvider.
                if (PatchProxy.proxy(arrayOf(detail, callback), this, AnchorPortfolioView.changeQuickRedirect, false, 67136).isSupported) {
                    return@apply
                }
                anchorInfo = detail
                // The banner and its splitter are shown only when a banner image is present
                if (detail.bannerImage == null) {
                    findCachedViewById(R.id.anchor_v3_banner_splitter)!!.visibility = View.GONE // anchor_v3_banner_splitter
                    findCachedViewById(R.id.anchor_v3_banner)?.visibility = View.GONE
                } else {
                    findCachedViewById(R.id.anchor_v3_banner_splitter)!!.visibility = View.VISIBLE // anchor_v3_banner_splitter
                    findCachedViewById(R.id.anchor_v3_banner)?.visibility = View.VISIBLE
                    ImageLoader.bindImage(findCachedViewById(R.id.anchor_v3_banner) as RemoteRoundImageView?, detail.bannerImage)
                }
                // The view itself handles banner clicks; the listener is set even when the banner
                // is GONE.
                findCachedViewById(R.id.anchor_v3_banner)!!.setOnClickListener(this)
                val reputation = detail.reputation
                if (reputation != null) {
                    // Authors with a reputation get the store area instead of the portfolio area
                    findCachedViewById(R.id.anchor_v3_portfolio_area)!!.visibility = View.GONE // anchor_v3_portfolio_area
                    // When this branch's PatchProxy call is supported, only the portfolio area has
                    // been hidden and the store area keeps whatever visibility it had before.
                    if (!PatchProxy.proxy(arrayOf(detail), this, AnchorPortfolioView.changeQuickRedirect, false, 67142).isSupported) {
                        if (detail.showAuthorArea) {
                            findCachedViewById(R.id.anchor_v3_store_area)!!.visibility = View.VISIBLE // anchor_v3_store_area
                            if (detail.avatar != null) {
                                ImageLoader.bindImage(findCachedViewById(R.id.anchor_v3_store_avatar) as AvatarImageView?, detail.avatar)
                            }
                            alignNickName(
                                findCachedViewById(R.id.anchor_v3_store_nick_name_ll) as ViewGroup, // anchor_v3_store_nick_name_ll
                                findCachedViewById(R.id.anchor_v3_store_nick_name) as DmtTextView, // anchor_v3_store_nick_name
                                findCachedViewById(R.id.anchor_v3_store_nick_name_right) as DmtTextView, // anchor_v3_store_nick_name_right
                                detail.nickName
                            )
                            (findCachedViewById(R.id.anchor_v3_store_reputation) as AuthorReputationLayout)
                                .bind(detail.reputation!!, false, detail.reputationExtra, "product_detail", null)
                            // The count area is hidden only when both counts are zero or negative;
                            // for example, recommendCount 0 with totalCount 5 shows it with "0"
                            // and "5".
                            if (detail.recommendCount <= 0L && detail.totalCount <= 0L) {
                                findCachedViewById(R.id.anchor_v3_store_count_area)!!.visibility = View.GONE // anchor_v3_store_count_area
                            } else {
                                findCachedViewById(R.id.anchor_v3_store_count_area)!!.visibility = View.VISIBLE // anchor_v3_store_count_area
                                // anchor_v3_store_recommends_count
                                (findCachedViewById(R.id.anchor_v3_store_recommends_count) as DmtTextView).text = detail.recommendCount.toString()
                                // anchor_v3_store_total_count
                                (findCachedViewById(R.id.anchor_v3_store_total_count) as DmtTextView).text = detail.totalCount.toString()
                                // Sales text lives inside the count area, so a detail with sales
                                // but no positive counts never shows it.
                                val sales = detail.reputation!!.sales
                                if (sales != null) {
                                    findCachedViewById(R.id.anchor_v3_store_sales)!!.visibility = View.VISIBLE // anchor_v3_store_sales
                                    (findCachedViewById(R.id.anchor_v3_store_sales) as DmtTextView).text = sales
                                } else {
                                    findCachedViewById(R.id.anchor_v3_store_sales)!!.visibility = View.GONE // anchor_v3_store_sales
                                }
                            }
                            findCachedViewById(R.id.anchor_v3_store_area)!!.setOnClickListener(this)
                        } else {
                            findCachedViewById(R.id.anchor_v3_store_area)!!.visibility = View.GONE // anchor_v3_store_area
                        }
                    }
                } else {
                    // Mirror of the store branch: the store area is hidden first, then the
                    // portfolio area is filled, which has no reputation or sales views.
                    findCachedViewById(R.id.anchor_v3_store_area)!!.visibility = View.GONE // anchor_v3_store_area
                    // When supported, the portfolio area keeps its previous visibility while the
                    // store area stays hidden.
                    if (!PatchProxy.proxy(arrayOf(detail), this, AnchorPortfolioView.changeQuickRedirect, false, 67138).isSupported) {
                        if (detail.showAuthorArea) {
                            findCachedViewById(R.id.anchor_v3_portfolio_area)!!.visibility = View.VISIBLE // anchor_v3_portfolio_area
                            if (detail.avatar != null) {
                                ImageLoader.bindImage(findCachedViewById(R.id.anchor_v3_portfolio_avatar) as AvatarImageView?, detail.avatar)
                            }
                            alignNickName(
                                findCachedViewById(R.id.anchor_v3_portfolio_nick_name_ll) as ViewGroup, // anchor_v3_portfolio_nick_name_ll
                                findCachedViewById(R.id.anchor_v3_portfolio_nick_name) as DmtTextView, // anchor_v3_portfolio_nick_name
                                findCachedViewById(R.id.anchor_v3_portfolio_nick_name_right) as DmtTextView, // anchor_v3_portfolio_nick_name_right
                                detail.nickName
                            )
                            if (detail.recommendCount <= 0L && detail.totalCount <= 0L) {
                                findCachedViewById(R.id.anchor_v3_count_area)!!.visibility = View.GONE // anchor_v3_count_area
                            } else {
                                findCachedViewById(R.id.anchor_v3_count_area)!!.visibility = View.VISIBLE // anchor_v3_count_area
                                // anchor_v3_portfolio_recommends_count
                                (findCachedViewById(R.id.anchor_v3_portfolio_recommends_count) as DmtTextView).text = detail.recommendCount.toString()
                                // anchor_v3_portfolio_total_count
                                (findCachedViewById(R.id.anchor_v3_portfolio_total_count) as DmtTextView).text = detail.totalCount.toString()
                            }
                            findCachedViewById(R.id.anchor_v3_portfolio_area)!!.setOnClickListener(this)
                        } else {
                            findCachedViewById(R.id.anchor_v3_portfolio_area)!!.visibility = View.GONE // anchor_v3_portfolio_area
                        }
                    }
                }
                // Also reached when a branch's PatchProxy call is supported, because those checks
                // skip only their own branch; only the check at the top of apply prevents this
                // assignment.
                logFieldsProvider = callback
            }
        }
    }
}
