/*
 * Handles a tap by taking the nav button's scheme url from the current state. If there is a url,
 * it logs an ad click and then opens the url with entrance_location set to product_detail. The ad
 * log and the navigation are separate steps, so a missing activity still leaves the click logged.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.helper.AdEventHelper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.NavBtnHandler
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.sdk.util.AdLogger
import com.bytedance.ies.ugc.appcontext.AppContextHolder

class ShareClickListener(private val fragment: AnchorV3LeftFragment) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66177).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        if (ClickThrottle.isThrottled(v.id, 800L)) {
            return
        }
        fragment.withState(fragment.viewModel, this::internalClick)
    }

    private fun internalClick(state: GoodDetailV3State) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66176).isSupported) {
            return
        }
        val vm = fragment.viewModel
        val url = state.navBtnVO?.schemeUrl
        // A supported patch result here ends the click before logging or navigation.
        if (PatchProxy.proxy(arrayOf(vm, url), NavBtnHandler, NavBtnHandler.changeQuickRedirect, false, 67060).isSupported) {
            return
        }
        // Without a scheme url nothing is logged or opened.
        if (url == null) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(vm), AdEventHelper, AdEventHelper.changeQuickRedirect, false, 67020).isSupported) {
            // Only non-Luban pages with ad log extra and a loaded promotion are logged. An absent
            // id, source or min price becomes an empty string, 999 or -1.
            if (vm.detailParams?.isLuban != true) {
                val adLogExtra = vm.detailParams?.adLogExtra
                if (adLogExtra != null) {
                    val promotion = vm.promotionResult
                    if (promotion != null) {
                        val duration = vm.durationMillis()
                        val promotionId = promotion.baseInfo?.promotionId ?: ""
                        val promotionSource = promotion.baseInfo?.promotionSource ?: 999
                        val minPrice = promotion.baseInfo?.price?.minPrice ?: -1L
                        AdLogger.logClick(adLogExtra, promotionId, promotionSource, minPrice, duration,
                                AdEventHelper.extraParams(promotion))
                    }
                }
            }
        }
        // The url opens on the app's current activity; if there is none, the click ends here.
        val activity = AppContextHolder.getCurrentActivity()
        if (activity != null) {
            val builder = UrlBuilder(url)
            builder.addParam("entrance_location", "product_detail")
            CommerceNavigator.open(builder.build(), activity)
        }
    }

}
