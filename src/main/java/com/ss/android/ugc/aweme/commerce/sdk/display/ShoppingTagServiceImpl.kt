/*
 * Decides whether a video's shopping card is shown, and for how long. showShoppingTag refuses in
 * teen mode. It takes the timed path when shop settings hand a multi-good video to the bottom
 * card, or when the value read for goods_feed_shopping_tag_style is 0. On that path it shows the
 * CardTimerView and schedules a TimerDismissRunnable, both using the duration from
 * getCardShowDuration. getCardDuration answers a separate question: the cart detail expand time,
 * read from shop settings and capped by the video duration.
 */
package com.ss.android.ugc.aweme.commerce.sdk.display

import androidx.fragment.app.FragmentManager
import com.bytedance.ies.abmock.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.setting.config.ShopSettingsLoader
import com.ss.android.ugc.aweme.commerce.service.ab.CommerceTagAB
import com.ss.android.ugc.aweme.commerce.service.display.ShoppingTagService
import com.ss.android.ugc.aweme.commercialize.feed.CardTimerView
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeUtils
import com.ss.android.ugc.aweme.compliance.api.ComplianceServiceHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.setting.model.AwemeSettings

/**
 * @Description: 挂载的挂车服务
 */
class ShoppingTagServiceImpl : ShoppingTagService {

    override fun showShoppingTag(cardTimerView: CardTimerView?, aweme: Aweme, manager: FragmentManager?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(cardTimerView, aweme, manager), this, changeQuickRedirect, false, 67742)
        if (patch.isSupported) return patch.result as Boolean
        //若儿童青少年模式开启，则不展示商品挂车购物卡片
        if (ComplianceServiceHolder.getComplianceService().isTeenModeON()) {
            return false
        }
        //多商品是否由底部卡片接管
        val bottomCard = if (aweme.promotions.size > 1) ShopSettingsLoader.getShopSettings()?.showBottomCardWhenMultiGoods ?: false else false

        // With bottomCard false and any value other than 0, the method returns false without
        // showing anything.
        if (bottomCard || b_2.a().a(CommerceTagAB::class.java, true, "goods_feed_shopping_tag_style", 31744, 0) == 0) {


            val bottomCardShowDuration = getCardShowDuration(aweme)
            // Only -2 from settings, or a negative server prediction, fails this check; the card
            // is then not shown and false is returned.
            if (bottomCardShowDuration >= 0) {
                cardTimerView?.show(manager, bottomCardShowDuration)
                // The dismissal is scheduled with the same duration that was passed to show.
                CommercializeUtils.getInstance().schedule(bottomCardShowDuration, TimerDismissRunnable(cardTimerView))
                return true
            }
        }
        return false
    }

    /**
     * 卡片展示时长：优先取服务端预估值，其次取配置；-1 表示视频时长，-2 表示不展示
     */
    private fun getCardShowDuration(aweme: Aweme): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(aweme), this, changeQuickRedirect, false, 67744)
        if (patch.isSupported) return patch.result as Int
        // A nonzero server prediction wins outright, even a negative one, and the settings below
        // are skipped; e.g. 8000 is returned as is.
        if (aweme.promotionOtherInfo != null && aweme.promotionOtherInfo.cardPredictDuration != 0) {
            return aweme.promotionOtherInfo.cardPredictDuration
        }
        // A missing shopping config counts as 0, which falls through to the 15000 default.
        var duration = AwemeSettings.getInstance().shoppingConfig?.cardShowDuration ?: 0
        // Worked cases: -2 stays -2, -1 becomes the video duration, 0 or -5 becomes 15000, and
        // 6000 stays 6000.
        if (duration != -2) {
            if (duration == -1) {
                duration = CommercializeUtils.getInstance().getVideoDuration(aweme).toInt()
            } else if (duration <= 0) {
                duration = 15000
            }
        }
        return duration
    }

    /**
     * 获取购物车卡片展示多久，值小于0表示不展示
     */
    override fun getCardDuration(aweme : Aweme?): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(aweme), this, changeQuickRedirect, false, 67743)
        if (patch.isSupported) return patch.result as Int
        // The elvis operator binds tighter than >, so this reads (size ?: 0) > 1; a null aweme
        // counts as zero goods and does not match.
        if (aweme?.promotions?.size ?: 0 > 1 && ShopSettingsLoader.getShopSettings()?.showBottomCardWhenMultiGoods == true){
            return -1
        }
        ShopSettingsLoader.getShopSettings()?.let {
            // The setting is scaled by 1000 and capped by the video duration, e.g. 5 gives 5000,
            // or the video duration if that is smaller.
            if (it.shopCartDetailExpandTime > 0){
                return (it.shopCartDetailExpandTime * 1000).coerceAtMost(CommercializeUtils.getInstance().getVideoDuration(aweme).toInt())
            }
        }
        // Missing shop settings, or an expand time of 0 or less, also end here.
        return -1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
