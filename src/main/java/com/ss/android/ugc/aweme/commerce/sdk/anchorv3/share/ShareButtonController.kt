/*
 * Controls the share button on a product detail card. At construction it shows the button and
 * wires a click listener only when the good is self-operated and isLuban is false; otherwise it
 * hides the button. A click reports a promotion event, then builds a share panel for the current
 * activity. The panel holds five promotion channels, one keyed channel, copy, enter-from and
 * preview items, and a share package whose extras describe the good and its author. The five
 * channels and the preview action route to PromotionShareHelper, which opens the share card.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share

import android.app.Activity
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.events.PromotionEvent
import com.ss.android.ugc.aweme.commerce.sdk.preview.card.item.PreviewCopyItem
import com.ss.android.ugc.aweme.commerce.sdk.preview.card.item.PreviewEnterFromItem
import com.ss.android.ugc.aweme.share.ShareDependService
import com.ss.android.ugc.aweme.share.ShareServiceProvider
import com.ss.android.ugc.aweme.sharer.channel.MomentsChannel
import com.ss.android.ugc.aweme.sharer.channel.QQChannel
import com.ss.android.ugc.aweme.sharer.channel.QZoneChannel
import com.ss.android.ugc.aweme.sharer.channel.ShareChannelWithKey
import com.ss.android.ugc.aweme.sharer.channel.WeChatChannel
import com.ss.android.ugc.aweme.sharer.channel.WeiboChannel
import com.ss.android.ugc.aweme.sharer.ui.SharePackage
import com.ss.android.ugc.aweme.sharer.ui.SharePanel
import java.io.Serializable

class ShareButtonController(mParam: DetailParams, mPromotion: Promotion, mShareBtn: View) {

    private val anchorParam = mParam
    private val good = mPromotion
    private val shareButton = mShareBtn
    /**
     * This flag is fixed at construction. setButtonAlpha checks it so that a hidden button's alpha
     * is never changed.
     */
    private val showShareButton: Boolean

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // 自营显示分享按钮
        showShareButton = good.isSelfGood() && !anchorParam.isLuban()
        if (showShareButton) {
            shareButton.visibility = View.VISIBLE
            shareButton.setOnClickListener {
                val proxy = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 66749)
                if (proxy.isSupported) {
                    return@setOnClickListener
                }
                // The click is recorded through ClickAgent before the share flow starts.
                ClickAgent.onClick(it)
                onShareClick()
            }
        } else {
            shareButton.visibility = View.GONE
        }
    }

    fun setButtonAlpha(alpha: Float) {
        val proxy = PatchProxy.proxy(arrayOf(alpha), this, changeQuickRedirect, false, 66751)
        if (proxy.isSupported) {
            return
        }
        if (!showShareButton) {
            return
        }
        shareButton.alpha = alpha
    }

    private fun onShareClick() {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 66750)
        if (proxy.isSupported) {
            return
        }
        // This event is reported on every click, even if the panel is later skipped for lack of an
        // activity or detail url.
        PromotionEvent().apply {
            itemId = anchorParam.getRequestParam().itemId
            promotionId = anchorParam.getCurrentPromotionId()
            authorId = anchorParam.getAuthorId()
            enterFrom = anchorParam.getRequestParam().enterFrom
            position = "full_screen_card"
            page = "product_detail"
            promotionSource = good.getBaseInfo()?.getPromotionSource()?.toString()
            enterMethod = anchorParam.getEnterMethod()
            sourceMethod = anchorParam.getSourceMethod()
            productId = anchorParam.getProductId()
            followStatus = anchorParam.getFollowStatus()
            report()
        }
        showSharePanel(good, anchorParam)
    }

    private fun showSharePanel(good: Promotion, param: DetailParams) {
        val proxy = PatchProxy.proxy(arrayOf(good, param), GoodSharePackage.Companion, GoodSharePackage.changeQuickRedirect, false, 66745)
        if (proxy.isSupported) {
            return
        }
        // With no current activity, the panel is skipped without any message.
        val activity = AppContextHolder.getCurrentActivity() ?: return
        // Without a detail url there is nothing to share
        if (good.getExtraInfo()?.getDetailUrl().isNullOrEmpty()) {
            DmtToast.makeText(activity, R.string.goods_share_unavailable).show()
            return
        }
        val sharePackage = buildSharePackage(activity, good, param)
        val builder = SharePanel.SharePanelBuilder()
        ShareServiceProvider.get().decorate(builder, activity)
        // Each of these five channels opens the promotion share card instead of sharing directly.
        builder.addChannel(ChannelPromotionShare(WeChatChannel(), good, param))
        builder.addChannel(ChannelPromotionShare(MomentsChannel(), good, param))
        builder.addChannel(ChannelPromotionShare(QQChannel(), good, param))
        builder.addChannel(ChannelPromotionShare(QZoneChannel(), good, param))
        builder.addChannel(ChannelPromotionShare(WeiboChannel(activity), good, param))
        // This keyed channel is the only one not wrapped in ChannelPromotionShare, so it does not
        // go through the share-card preview.
        builder.addChannel(ShareChannelWithKey("YOUR_SHARE_APP_ID"))
        builder.addShareItem(PreviewCopyItem())
        builder.addShareItem(PreviewEnterFromItem(param.getRequestParam().enterFrom))
        // This action passes no channel, so its share-card event reports entry type 2.
        builder.addShareItem(PromotionShareAction(good, param))
        builder.addSharePackage(sharePackage)
        val panel = builder.build()
        // The panel is always built, but the dialog is shown only while the activity is not
        // finishing.
        if (!activity.isFinishing) {
            ShareDependService.get().createShareDialog(activity, panel).show()
        }
    }

    private fun buildSharePackage(activity: Activity, good: Promotion, param: DetailParams): GoodSharePackage {
        val proxy = PatchProxy.proxy(arrayOf(activity, good, param), GoodSharePackage.Companion, GoodSharePackage.changeQuickRedirect, false, 66744)
        if (proxy.isSupported) {
            return proxy.result as GoodSharePackage
        }
        // The url falls back to empty, although showSharePanel has already returned early when the
        // detail url is missing.
        val packageBuilder = SharePackage.Builder().itemType("good")
            .url(good.getExtraInfo()?.getDetailUrl() ?: "")
        val sharePackage = GoodSharePackage(packageBuilder.title(good.getBaseInfo()?.getTitle() ?: "").description(" "))
        val extras = sharePackage.extras
        extras.putString("app_name", activity.getString(R.string.app_name))
        extras.putString("user_id", param.getAuthorId())
        extras.putString("sec_user_id", param.getRequestParam().secAuthorId)
        // A missing visitor count is written as 0.
        extras.putInt("user_count", good.getExtraInfo()?.getVisitorCount()?.toInt() ?: 0)
        extras.putString("promotion_id", good.getBaseInfo()?.getPromotionId() ?: "")
        extras.putString("product_id", good.getBaseInfo()?.getProductId() ?: "")
        // commodity_id reuses the promotion id, so it always equals promotion_id.
        extras.putString("commodity_id", good.getBaseInfo()?.getPromotionId() ?: "")
        // A missing promotion source is written as "0" here and as 0L under promotion_source,
        // while PromotionShareHelper uses the UNKNOWN type for the same case.
        extras.putString("commodity_type", (good.getBaseInfo()?.getPromotionSource() ?: 0).toString())
        if (!good.getBaseInfo()?.getImages().isNullOrEmpty()) {
            // video_cover is set only when images exist, and it holds the first image cast to
            // Serializable.
            extras.putSerializable("video_cover", good.getBaseInfo()?.getImages()?.first() as Serializable?)
        }
        extras.putString("aweme_id", param.getRequestParam().itemId ?: "")
        extras.putLong("promotion_source", (good.getBaseInfo()?.getPromotionSource() ?: 0).toLong())
        // author_id and sec_author_id carry the same values as user_id and sec_user_id.
        extras.putString("author_id", param.getAuthorId())
        extras.putString("sec_author_id", param.getRequestParam().secAuthorId)
        extras.putString("enter_from", param.getRequestParam().enterFrom)
        extras.putString("key_enter_method", param.getEnterMethod())
        return sharePackage
    }
}
