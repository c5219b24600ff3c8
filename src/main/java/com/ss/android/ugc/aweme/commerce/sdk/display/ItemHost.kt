package com.ss.android.ugc.aweme.commerce.sdk.display

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentManager
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.card.CommerceCardViewPagerAdapter
import com.ss.android.ugc.aweme.commerce.sdk.card.CommerceGoodHalfCardContainer
import com.ss.android.ugc.aweme.commerce.sdk.util.ButtonStatusHelper
import com.ss.android.ugc.aweme.commerce.sdk.util.GoodsUtil
import com.ss.android.ugc.aweme.commerce.service.CommerceService2
import com.ss.android.ugc.aweme.commerce.service.display.ShoppingTagService
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.model.GoodsParams
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.commercialize.feed.CardTimerView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

/**
 * The goods part of a feed video item: the video's shopping tag (tipView) and its goods card
 * (container). Once the video's goods items are in, ShoppingTagService shows the card for its time:
 * the card takes the tag's place after the service's delay and gives it back when the time is up
 * or the viewer closes it. A tap on a card opens its goods item.
 */
class ItemHost(val container: CommerceGoodHalfCardContainer, val tipView: View?, val enterFrom: String) : CardTimerView {

    /** The video shown. */
    var mAweme: Aweme? = null
        private set

    private var promotions: List<PromotionItem> = emptyList()
    private val handler = Handler(Looper.getMainLooper())
    private var shownAt = 0L

    init {
        container.onClose = { dismiss() }
    }

    private val service: ShoppingTagService?
        get() = ServiceManager.get().getService(ShoppingTagService::class.java)

    /** Shows aweme: its tag now (none for a video without goods), its goods card when the video's goods items are in and the service says so. */
    fun bind(aweme: Aweme, manager: FragmentManager?) {
        unbind()
        mAweme = aweme
        container.reset()
        tipView?.visibility = if (aweme.promotion != null) View.VISIBLE else View.GONE
        container.disposable = Observable.create(container.PromotionSubscriber(aweme))
            // the fetch starts after disposable is set, so even a kept answer is not dropped
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                promotions = items
                if (items.isNotEmpty()) service?.showShoppingTag(this, aweme, manager)
            }, { promotions = emptyList() })
    }

    /** Stops the fetch and the card's timers. */
    fun unbind() {
        handler.removeCallbacksAndMessages(null)
        container.disposable?.dispose()
        container.disposable = null
    }

    /** Opens the card after the service's delay (none when it is below 0); duration is the card's time, kept by the service. */
    override fun show(manager: FragmentManager?, duration: Int) {
        val delay = service?.getCardDuration(mAweme) ?: -1
        if (delay >= 0) handler.postDelayed(ShowCardRunnable(container, this), delay.toLong())
    }

    /** The card's time is up (or it was closed): it gives way to the tag. */
    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        handler.post(HideCardRunnable(container, this, shownAt))
    }

    /** Fills the card with the video's goods items as it opens; the tag makes way. */
    fun refreshCard() {
        shownAt = SystemClock.elapsedRealtime()
        tipView?.visibility = View.GONE
        val adapter = CommerceCardViewPagerAdapter(promotions, container.context)
        adapter.onBuyClick = { openProduct(it) }
        container.viewPager?.adapter = adapter
        container.buttonType = ButtonStatusHelper.getStatus(promotions.firstOrNull()?.toutiao?.button?.orderStatus)
            .name.removePrefix("BUTTON_STATUS_").lowercase(Locale.ROOT)
    }

    /** The shop's own goods open their goods page; third-party goods their link. */
    private fun openProduct(promotion: PromotionItem) {
        val activity = container.context as? Activity ?: return
        val aweme = mAweme ?: return
        val service = CommerceService2.getService()
        if (promotion.isThirdParty) {
            val goods = GoodsParams().apply {
                ownerId = aweme.authorUid
                awemeId = aweme.aid
                promotionId = promotion.promotionId
                carrierType = CARRIER_TYPE
                openType = enterFrom
            }
            service.openThirdPlatform(activity, CommerceParams2(promotion.promotionSource, promotion.promotionId,
                promotion.buyBtn?.webUrl, promotion.buyBtn?.smallAppUrl, promotion.buyBtn?.openAppUrl, null, goods))
        } else {
            val detail = CommerceDetail(enterFrom, "click_transform_card", System.currentTimeMillis()).apply {
                promotionId = promotion.promotionId
                productId = promotion.productId
                promotionSource = promotion.promotionSource
                awemeId = aweme.aid
                originUserId = promotion.originUserId ?: aweme.authorUid
                secOriginUserId = promotion.secOriginUserId ?: aweme.secAuthorUid
                carrierType = CARRIER_TYPE
                metaParam = GoodsUtil.fromAweme(aweme, null, 1, null)
            }
            service.startPreview(activity, detail)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val CARRIER_TYPE = "transform_card"
    }
}
