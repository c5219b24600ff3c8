/*
 * Runnable that reveals the goods half card. Unless the container was dismissed, it makes the
 * container visible and asks the host to refresh the card. It then animates the card content in
 * and posts a TransformCardShowEvent and a GoodsShowEvent for the video's promotion. Last, when
 * the value read for goods_seeding_page is 1, it calls prepareRNContext on the commerce main
 * service. The steps run in that order, so the events go out only after the card has been made
 * visible and refreshed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.display

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.ies.abmock.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.card.CommerceGoodHalfCardContainer
import com.ss.android.ugc.aweme.commerce.sdk.events.GoodsShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.TransformCardShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.ab.ImpressionAB
import com.ss.android.ugc.aweme.feed.param.FeedParamProvider
import com.ss.android.ugc.aweme.utils.AwemeChecker

/**
 * @Description: 卡片展示
 * <p>
 */
class ShowCardRunnable(private val container: CommerceGoodHalfCardContainer, private val host: ItemHost) : Runnable {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67758)
        if (patch.isSupported) return
        // A dismissed card stays hidden, and the refresh, the animation and the show events below
        // are skipped.
        if (container.isDismissed) return
        container.visibility = View.VISIBLE
        host.refreshCard()

        // fade and slide the card content in
        if (!PatchProxy.proxy(arrayOf<Any?>(), container, CommerceGoodHalfCardContainer.changeQuickRedirect, false, 67464).isSupported) {
            container.hasShown = true
            val viewPager = container.viewPager
            if (viewPager != null) {
                // The pager fades from 0 to 1 while sliding up from 36 px below its place, with
                // both animations running together over 200 ms.
                val alphaAnimator = ObjectAnimator.ofFloat(viewPager, "alpha", 0.0f, 1.0f)
                val translationAnimator = ObjectAnimator.ofFloat(viewPager, "translationY", 36.0f, 0.0f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = 200L
                animatorSet.playTogether(alphaAnimator, translationAnimator)
                animatorSet.start()
            }
            val recyclerView = container.recyclerView
            // The recycler view is animated only if it is already VISIBLE. It fades from its
            // current alpha to 1 over 160 ms after an 80 ms delay, ending at 240 ms, just after
            // the pager's 200 ms.
            if (recyclerView != null && recyclerView.visibility == View.VISIBLE) {
                recyclerView.animate().alpha(1.0f).setInterpolator(LinearInterpolator()).setDuration(160L)
                        .setStartDelay(80L).start()
            }
        }

        // report the card show events
        val view: View = container
        if (!PatchProxy.proxy(arrayOf<Any?>(view), host, ItemHost.changeQuickRedirect, false, 67766).isSupported) {
            val aweme = host.mAweme
            // Events are posted only for videos with a promotion; a null mAweme, or one without a
            // promotion, posts nothing.
            if (aweme != null && AwemeChecker.hasPromotion(aweme)) {
                val fromGroupId = FeedParamProvider.get(view.context).fromGroupId
                val referCommodityId = FeedParamProvider.get(view.context).referCommodityId
                // view is the container itself, so its buttonType is the value used.
                val buttonType = if (view is CommerceGoodHalfCardContainer) view.buttonType else ""
                val promotion = aweme.promotion

                val transformCardShowEvent = TransformCardShowEvent()
                transformCardShowEvent.authorId = aweme.authorUid
                transformCardShowEvent.carrierType = "transform_card"
                // promotion!! relies on hasPromotion implying a non-null promotion; if it is null,
                // this throws NullPointerException and neither event is posted.
                transformCardShowEvent.productId = promotion!!.promotionId
                // TransformCardShowEvent takes promotionSource as a Long, while GoodsShowEvent
                // below takes the value unconverted.
                transformCardShowEvent.promotionSource = promotion.promotionSource.toLong()
                transformCardShowEvent.enterFrom = host.enterFrom
                transformCardShowEvent.groupId = aweme.aid
                transformCardShowEvent.fromGroupId = fromGroupId
                transformCardShowEvent.referCommodityId = referCommodityId
                transformCardShowEvent.followStatus = aweme.followStatus
                transformCardShowEvent.buttonType = buttonType
                transformCardShowEvent.post()

                val goodsShowEvent = GoodsShowEvent()
                goodsShowEvent.authorId = aweme.authorUid
                goodsShowEvent.carrierType = "transform_card"
                goodsShowEvent.productId = promotion.promotionId
                goodsShowEvent.promotionSource = promotion.promotionSource
                goodsShowEvent.enterFrom = host.enterFrom
                goodsShowEvent.groupId = aweme.aid
                // Unlike the transform event, this one carries sourcePage, a null entranceInfo and
                // originalEnterFrom set to the same enterFrom, but no fromGroupId,
                // referCommodityId or buttonType.
                goodsShowEvent.sourcePage = "video_play"
                goodsShowEvent.entranceInfo = null
                goodsShowEvent.originalEnterFrom = host.enterFrom
                goodsShowEvent.followStatus = aweme.followStatus
                goodsShowEvent.post()
            }
        }

        // Reached on every run that was not stopped by the dismissed check, whether or not events
        // were posted; only a value of 1 prepares the context.
        if (b_2.a().a(ImpressionAB::class.java, true, "goods_seeding_page", 31744, 1) == 1) {
            CommerceMainServiceHolder.getService().prepareRNContext()
        }

    }
}
