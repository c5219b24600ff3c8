/*
 * Refreshes the preview page from state already stored on the activity. It syncs the collect state
 * and, when the sold-out flag has changed, pushes it to the bottom bar and the activity. Unless
 * preview is disabled, it may inflate the footprint button and fade it in, then post a runnable
 * holding this action. Only when forTheFirstTime is set does it fill the header's comment module:
 * title tab, count, tags and up to three comments, and it reports a show event. Every block reads
 * and writes activity fields and views, and several are skipped when a PatchProxy check reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentModuleShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.preview.footprint.FootprintOptions
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.config.CommerceServiceProvider
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager

/**
 * forTheFirstTime gates the comment-module setup, so later refreshes built with false only touch
 * the collect, sold-out and footprint state.
 */
class PreviewRefreshAction(
    private val activity: PreviewActivity,
    private val forTheFirstTime: Boolean
) : () -> Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68422).isSupported) {
            return
        }
        // A null presenterFlag is treated as not collected.
        activity.mCollectionPresenter.updateCollectState(activity.presenterFlag ?: false)
        // Null saleOutState counts as false. For example, null with bottom.saleOut true still
        // differs, so the bar is reset to false. When the values match, nothing below runs.
        if ((activity.saleOutState ?: false) != activity.bottom.saleOut) {
            val bottom = activity.bottom
            bottom.saleOut = activity.saleOutState ?: false
            // saleOut must be assigned before refreshState so the bar redraws with the new value.
            // The activity is updated and notified only after that.
            bottom.refreshState()
            activity.updateSaleOut(activity.saleOutState ?: false)
            activity.onSaleOutChanged()
        }
        // The footprint button is neither inflated nor animated while preview is disabled.
        if (!activity.isPreviewDisabled()) {
            val footprintOptions = activity.getFootprintOptions()
            val context: Context = activity
            // The footprint entry is shown only while its guide has not been consumed yet.
            val shouldShowFootprint: Boolean
            // When this proxy is supported, its result becomes shouldShowFootprint as it is, and
            // no checks below run.
            val result = PatchProxy.proxy(arrayOf<Any>(context), footprintOptions, FootprintOptions.changeQuickRedirect, false, 68804)
            if (result.isSupported) {
                shouldShowFootprint = result.result as Boolean
            } else if (footprintOptions.checked != null && footprintOptions.checked == true) {
                val guideResult = PatchProxy.proxy(arrayOf<Any>(context), footprintOptions, FootprintOptions.changeQuickRedirect, false, 68805)
                val canShowGuide: Boolean
                if (guideResult.isSupported) {
                    canShowGuide = guideResult.result as Boolean
                } else {
                    val config = CommerceServiceProvider.getConfig(context)
                    // The guide is allowed when there is no config, or when
                    // getFootprintGuideEnabled(true) is true. In that second case the flag is then
                    // stored as false. So the first refresh shows the footprint, and later ones
                    // find false and keep it hidden.
                    if (config != null && !config.getFootprintGuideEnabled(true)) {
                        canShowGuide = false
                    } else {
                        config?.setFootprintGuideEnabled(false)
                        canShowGuide = true
                    }
                }
                if (canShowGuide) {
                    // The options are marked dirty only on the path where the guide is consumed,
                    // not when the proxy supplies the answer.
                    footprintOptions.dirty = true
                    shouldShowFootprint = true
                } else {
                    shouldShowFootprint = false
                }
            } else {
                shouldShowFootprint = false
            }
            if (shouldShowFootprint) {
                // After the first inflate the stub is replaced in the view tree, so a later lookup
                // returns null and the safe call skips inflating it again.
                activity.findViewById<ViewStub>(R.id.preview_footprint_stub)?.inflate()
                val footprintImageView = activity.findViewById<ImageButton>(R.id.preview_footprint_button)
                // The button starts fully transparent, waits 800 ms, then fades to opaque over 200
                // ms. It is fully visible about 1000 ms after this call.
                footprintImageView.alpha = 0.0f
                val toShow = activity.findViewById<ImageButton>(R.id.preview_footprint_button)
                toShow.animate().alpha(1.0f).setDuration(200L).setStartDelay(800L).start()
                // Posts PreviewRefreshRunnable, which holds this action, 8000 ms later on the
                // button's handler.
                activity.findViewById<ImageButton>(R.id.preview_footprint_button).postDelayed(PreviewRefreshRunnable(this), 8000L)
            }
        }
        if (forTheFirstTime) {
            // The whole comment-module setup is skipped when this proxy reports isSupported.
            if (!PatchProxy.proxy(arrayOf<Any>(), activity, PreviewActivity.changeQuickRedirect, false, 68492).isSupported) {
                val commentModuleEnabled = activity.mDisplayGood.moduleControl?.commentModule?.enabled
                // The module needs enabled == true, where a null moduleControl or commentModule
                // counts as off, and at least one comment.
                if (commentModuleEnabled == true && activity.commentCount > 0) {
                    val previewTitle = activity.findViewById<PreviewTitle>(R.id.previewTitle)
                    // The title's comment tab and its indicator are shown only when this proxy is
                    // not supported.
                    if (!PatchProxy.proxy(arrayOf<Any>(true), previewTitle, PreviewTitle.changeQuickRedirect, false, 70625).isSupported) {
                        previewTitle.showComment = true
                        previewTitle.findViewById<DmtTextView>(R.id.preview_title_comment).visibility = View.VISIBLE
                        previewTitle.findViewById<View>(R.id.preview_title_comment_indicator).visibility = View.VISIBLE
                    }
                    activity.emptyView.visibility = View.VISIBLE
                    activity.headerView.findViewById<DmtTextView>(R.id.preview_comment_count).text =
                        PriceFormatter.formatCount(activity, activity.commentCount)
                    val event = CommentModuleShowEvent()
                    event.pageName = "product_detail"
                    event.productId = activity.mDisplayGood.productId
                    event.promotionId = activity.mDisplayGood.promotionId
                    event.commodityType = activity.mDisplayGood.commodityType
                    event.userId = activity.mUserId
                    event.followStatus = activity.mUserInfo.followStatus
                    event.sourcePage = activity.sourcePage
                    event.enterMethod = activity.enterMethod
                    event.groupId = activity.groupId
                    event.previousPage = activity.commerceDetail?.previousPage
                    event.previousEnterMethod = activity.enterJson?.optString("enter_method")
                    event.report()
                    val commentTags = activity.commentTags
                    if (commentTags != null) {
                        if (commentTags.isEmpty()) {
                            // A null tag list and an empty one both hide the tag layout.
                            activity.headerView.findViewById<TagFlowLayout>(R.id.preview_comment_tags).visibility = View.GONE
                        } else {
                            activity.headerView.findViewById<TagFlowLayout>(R.id.preview_comment_tags).visibility = View.VISIBLE
                            activity.headerView.findViewById<TagFlowLayout>(R.id.preview_comment_tags)
                                .setAdapter(CommentTagAdapter(commentTags, commentTags, activity))
                            activity.headerView.findViewById<TagFlowLayout>(R.id.preview_comment_tags)
                                .setOnTagClickListener(WordTagSelectListener(commentTags, activity))
                        }
                    } else {
                        activity.headerView.findViewById<TagFlowLayout>(R.id.preview_comment_tags).visibility = View.GONE
                    }
                    // Only comments with an image or design images are listed, at most three of them.
                    val showList = activity.productComments?.filter { productComment ->
                        !TextUtils.isEmpty(productComment.image) || !productComment.designImages.isNullOrEmpty()
                    }?.take(3)
                    // For example, five comments of which two have an image or design images show
                    // two rows. If none qualify, or productComments is null, the list is hidden.
                    if (showList == null || showList.isEmpty()) {
                        activity.headerView.findViewById<RecyclerView>(R.id.preview_comment_list).visibility = View.GONE
                    } else {
                        activity.headerView.findViewById<RecyclerView>(R.id.preview_comment_list).visibility = View.VISIBLE
                        activity.headerView.findViewById<RecyclerView>(R.id.preview_comment_list).layoutManager =
                            WrapLinearLayoutManager(activity)
                        // A fresh adapter with no footer replaces the activity's adapter each time
                        // this block runs, then gets the filtered list.
                        activity.mProductCommentAdapter = ProductCommentAdapter()
                        activity.mProductCommentAdapter.setShowFooter(false)
                        activity.mProductCommentAdapter.setData(showList)
                        val adapter = activity.mProductCommentAdapter
                        val itemClickListener = PreviewActionImpl(activity)
                        // PreviewActionImpl is set as the item click listener unless this proxy
                        // reports isSupported.
                        if (!PatchProxy.proxy(arrayOf<Any>(itemClickListener), adapter, ProductCommentAdapter.changeQuickRedirect, false, 68687).isSupported) {
                            adapter.itemClickListener = itemClickListener
                        }
                        activity.headerView.findViewById<RecyclerView>(R.id.preview_comment_list).adapter = activity.mProductCommentAdapter
                    }
                    // The comment header gets its click listener only when the module is shown,
                    // since this line is inside the enabled and count check.
                    activity.headerView.findViewById<LinearLayout>(R.id.preview_comment_header)
                        .setOnClickListener(ContentClickListener(activity))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
