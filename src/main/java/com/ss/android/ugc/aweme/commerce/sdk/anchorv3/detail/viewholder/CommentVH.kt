/*
 * Fills and tracks the comment card on a product detail page. bindItem does not fill the card
 * itself; it adds a CommentBindTask to the view model's bind task queue. For items with content,
 * it also registers an observer that posts an ExposureReporter onto the item view. The bind task
 * shows either a no-content hint or the tags, author, counts, praise rate, pictures and click
 * targets. The reporter checks where the card sits on screen and posts keyword, card-show and
 * commodity show events. The two tasks share the holder's bound and exposed flags and its reusable
 * globalVisibleRect.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.ext.adapter.hostViewModel
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3State
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorHeaderItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentCardView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentPicsGridView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentDetailAvatarClickListener
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentDetailClickListener
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentDetailTitleClickListener
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentTagAdapter
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.RegionClickListener
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.TagClickListener
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommentPicsRowView
import com.ss.android.ugc.aweme.commerce.sdk.events.CardShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentKeyWordShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.search.SearchIdProvider
import com.ss.android.ugc.aweme.views.RoundedFrameLayout
import com.ss.android.ugc.tools.utils.DimensionUtils

/**
 * Full-span holder whose item view is always a CommentCardView built from the parent's context, so
 * the casts in the tasks below succeed.
 */
class CommentVH(viewGroup: ViewGroup) : AbsFullSpanVH<AnchorHeaderItem>(CommentCardView(viewGroup.context)) {

    /**
     * Host view model shared by both tasks: it holds the bind queue, the promotion result and the
     * detail params used for events.
     */
    val viewModel: GoodDetailV3VM by hostViewModel()

    /**
     * One Rect is refilled by getGlobalVisibleRect on every exposure check instead of allocating a
     * new one per run.
     */
    val globalVisibleRect = Rect()

    override fun bindItem(item: AnchorHeaderItem) {
        // Binding is deferred; when the task runs depends on how the view model drains
        // bindTaskQueue.
        viewModel.bindTaskQueue.tasks.add(CommentBindTask(this, item))
        // Cards without content never register the observer, so they never report exposure.
        if (!item.noContent) {
            viewModel.observeChange(exposureAction)
        }
    }

    /**
     * Set only after all show events are posted and never reset here, so a holder reports at most
     * once.
     */
    var exposed = false

    /**
     * Lazy, so every bindItem passes the same lambda instance to observeChange; the check itself
     * runs later from the view's message queue.
     */
    private val exposureAction: () -> Unit by lazy {
        { itemView.post(ExposureReporter(this)) }
    }

    private val isThirdParty by lazy {
        withState(viewModel) { state: GoodDetailV3State -> state.isThirdParty }
    }

    /**
     * Only makes the container visible; CommentBindTask calls it the first time it runs for this
     * holder.
     */
    fun showCommentContainer(item: AnchorHeaderItem) {
        (itemView as? CommentCardView)?.mCommentContainer?.visibility = View.VISIBLE
    }

    /**
     * Guards showCommentContainer so later bind tasks on the same holder skip it.
     */
    var bound = false

    // Reports the comment card show events once, when the card is visible above the bottom 60dp of the screen.
    private class ExposureReporter(private val holder: CommentVH) : Runnable {
        override fun run() {
            val screenHeight = ScreenUtils.getScreenHeight(holder.itemView.context).toFloat()
            val offset = DimensionUtils.dp2px(holder.itemView.context, 60f)
            // Once exposed is true, every later change callback does nothing here.
            if (!holder.exposed) {
                holder.itemView.getGlobalVisibleRect(holder.globalVisibleRect)
                // Rejects a card whose top is at or above the screen top, or inside the bottom
                // 60dp. Example: screen 2000px at density 3 gives offset 180px, so top 1900
                // returns (1900 >= 1820) while top 900 passes.
                if (holder.globalVisibleRect.top <= 0
                    || holder.globalVisibleRect.top >= screenHeight - offset
                ) return
                val helper = AnchorV3Helper()
                val vm = holder.viewModel
                val promotionResult = vm.promotionResult
                // Keywords come from the view model's promotion result, not the bound item; a null
                // result or missing lists yield no keyword events.
                helper.setData(
                    promotionResult?.commentInfo?.stats ?: emptyList(),
                    promotionResult?.commentInfo?.tags ?: emptyList()
                )
                val keyWordCollection = helper.tagItems
                keyWordCollection.forEach {
                    val event = CommentKeyWordShowEvent()
                    event.wordOrder = it.order.toString()
                    event.wordName = it.name
                    event.pageName = "product_detail"
                    // The count is formatted for display before being sent.
                    event.commentNum = IESUIUtils.getDisplayCountChinese(it.count)
                    event.wordStatus = "0"
                    event.post()
                }
                CardShowEvent()
                    .apply {
                        pageType = "product_detail"
                        // With a null promotion result, the promotion and product fields stay
                        // unset.
                        promotionResult?.let { result ->
                            promotionId = result.baseInfo?.promotionId
                            productId = result.baseInfo?.productId
                            promotionSource = result.baseInfo?.promotionSource?.toLong()
                        }
                        val vmDetailParams = holder.viewModel.detailParams
                        vmDetailParams?.let { params ->
                            enterFrom = params.requestParam.enterFrom
                            enterMethod = params.enterMethod
                            itemId = params.requestParam.itemId
                            authorId = params.authorId
                            followStatus = params.followStatus
                            // Each field parses entranceInfo on its own; a null entranceInfo
                            // leaves both null.
                            carrierSource = params.entranceInfo
                                ?.let { EntranceInfoParser.parse(it) }
                                ?.optString("carrier_source")
                            sourceMethod = params.entranceInfo
                                ?.let { EntranceInfoParser.parse(it) }
                                ?.optString("source_method")
                            entranceInfo = params.entranceInfo
                            // A search id is attached only when entering from
                            // "search_result_card"; TextUtils.equals tolerates a null enterFrom.
                            searchId = if (TextUtils.equals(
                                    params.requestParam.enterFrom,
                                    "search_result_card"
                                )
                            ) SearchIdProvider.getSearchId("ecommerce")
                            else null
                        }
                        cardType = "1"
                        position = "comment_region"
                        cardStyle = "full_screen_card"
                        post()
                    }
                CommodityTracker.logShow(
                    holder.viewModel,
                    "comment_region"
                )
                // Set last, so a card rejected by the position check stays unreported and is
                // checked again on the next change.
                holder.exposed = true
            }
        }
    }

    private class CommentBindTask(
        private val holder: CommentVH,
        private val item: AnchorHeaderItem
    ) : Runnable {
        override fun run() {
            if (!holder.bound) {
                holder.showCommentContainer(item)
                holder.bound = true
            }
            // If the view is not a CommentCardView, nothing else is bound.
            val view = holder.itemView as? CommentCardView ?: return
            // The no-content path returns before tags, pictures and click listeners are set,
            // leaving whatever listeners an earlier bind attached.
            if (item.noContent) {
                view.noContentHint?.visibility = View.VISIBLE
                view.haveContentArea?.visibility = View.GONE
                return
            }
            val helper = AnchorV3Helper()
            // Null stats or tags become empty lists; this helper also backs every click callback
            // below.
            helper.setData(item.stats ?: emptyList(), item.tags ?: emptyList())
            val tagItems = helper.tagItems
            val tagLayout = view.findViewById<TagFlowLayout>(R.id.anchor_v3_comment_tags)
            // The same tagItems list goes to the adapter and to the click listener, so clicks map
            // to the items the layout shows.
            tagLayout.setAdapter(CommentTagAdapter(view, tagItems, tagItems))
            view.findViewById<TagFlowLayout>(R.id.anchor_v3_comment_tags)
                .setOnTagClickListener(TagClickListener(tagItems))
            view.noContentHint?.visibility = View.GONE
            view.haveContentArea?.visibility = View.VISIBLE
            ImageLoader.bindImage(view.commentAvatar, item.avatar)
            view.nickNameView?.text = item.nickName
            view.commentTitle?.text =
                CommerceResources.getString(view.context, R.string.goods_comment_title_count, item.commentCount)
            view.commentContentView?.text = item.content
            // A null formatted rate hides the praise view instead of showing an empty label.
            val praiseRate = CommerceTextUtils2.formatPraiseRate(item.praiseRate)
            if (praiseRate != null) {
                view.mPraiseRateView.visibility = View.VISIBLE
                view.mPraiseRateView?.text =
                    CommerceResources.getString(view.context, R.string.goods_praise_rate, praiseRate)
            } else {
                view.mPraiseRateView.visibility = View.GONE
            }
            // Old picture views are removed before one is added, so rebinding does not stack them.
            // Example: 3 pictures produce a row view, 4 produce a grid view.
            item.pictures?.takeIf { it.isNotEmpty() }?.let { pictures ->
                view.commentPicsArea?.visibility = View.VISIBLE
                view.commentPicsArea?.removeAllViews()
                // Fewer than four pictures are shown in a row, more in a grid.
                view.commentPicsArea?.addView(
                    if (pictures.size < 4) {
                        CommentPicsRowView(view.context).apply {
                            bind(
                                item.pictures,
                                item.originPictures,
                                onPictureClick = helper.createPictureClickCallback()
                            )
                        }
                    } else {
                        CommentPicsGridView(view.context).apply {
                            bind(
                                item.pictures,
                                item.originPictures,
                                onPictureClick = helper.createPictureClickCallback()
                            )
                        }
                    } as RelativeLayout
                )
            }
            // Covers both a null and an empty list, for which the block above is skipped.
            if (item.pictures.isNullOrEmpty()) {
                view.commentPicsArea?.visibility = View.GONE
            }
            // All four regions get listeners built on this bind's helper, so they act on this
            // item's data.
            view.findViewById<RelativeLayout>(R.id.anchor_v3_comment_header)
                .setOnClickListener(CommentDetailAvatarClickListener(helper))
            view.findViewById<LinearLayout>(R.id.anchor_v3_comment_content_area)
                .setOnClickListener(CommentDetailClickListener(helper))
            view.findViewById<DmtTextView>(R.id.anchor_v3_comment_more)
                .setOnClickListener(CommentDetailTitleClickListener(helper))
            view.findViewById<RoundedFrameLayout>(R.id.anchor_v3_comment_pics)
                .setOnClickListener(RegionClickListener(helper))
        }
    }
}
