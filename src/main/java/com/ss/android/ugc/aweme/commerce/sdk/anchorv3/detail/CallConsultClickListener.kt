/*
 * Handles taps on the consult button of the product detail page. A throttled click reads the
 * current view-model state. For Luban ads it opens a phone-number dialog. Otherwise it builds a
 * consult link and sends the user to verification or to login. After that, it logs an ad consult
 * event, a commodity tracker event and a ClickConsultationEvent built from the detail params. The
 * order matters: an early return for missing nav button data, missing detail params or a missing
 * consult link skips all three logs.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.helper.AdEventHelper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.NavBtnHandler
import com.ss.android.ugc.aweme.commerce.sdk.events.ClickConsultationEvent
import com.ss.android.ugc.aweme.commerce.sdk.util.AdLogger
import com.ss.android.ugc.aweme.commerce.sdk.util.ConsultUrlHelper
import com.ss.android.ugc.aweme.commerce.sdk.util.UrlParamBuilder
import com.ss.android.ugc.aweme.commerce.sdk.verify.VerifyDialogHelper
import com.ss.android.ugc.aweme.commerce.sdk.widget.CallPhoneDialog
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.search.SearchIdProvider

class CallConsultClickListener(private val fragment: AnchorV3LeftFragment) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66175).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // Clicks on the same view id within 800 ms end here, before any state is read.
        if (ClickThrottle.isThrottled(v.id, 800L)) {
            return
        }
        // withState hands the view model's current GoodDetailV3State to internalCall, so
        // everything below reads one state.
        fragment.withState(fragment.viewModel, this::internalCall)
    }

    private fun internalCall(state: GoodDetailV3State) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66174).isSupported) {
            return
        }
        val vm = fragment.viewModel
        val navBtnVO = state.navBtnVO
        // When this patch proxy reports the call as supported, the whole click, logging included,
        // stops here.
        if (PatchProxy.proxy(arrayOf(fragment, vm, navBtnVO), NavBtnHandler, NavBtnHandler.changeQuickRedirect,
                false, 67056).isSupported) {
            return
        }
        if (navBtnVO == null) {
            return
        }
        // Without detail params nothing is shown or logged; this non-null detailParams is reused
        // for the event fields at the end.
        val detailParams = vm.detailParams ?: return
        if (vm.detailParams?.isLuban == true) {
            // Luban ads show a dialog listing the merchant's phone numbers.
            val context = fragment.context
            // With no context the dialog is skipped, but the logging after the branch still runs.
            if (context != null) {
                val dialog = CallPhoneDialog(context, fragment, vm)
                val mobiles = vm.promotionResult?.extraInfo?.mobiles
                if (!PatchProxy.proxy(arrayOf(mobiles), dialog, CallPhoneDialog.changeQuickRedirect, false, 70527).isSupported
                        && mobiles != null) {
                    // Empty numbers are dropped; if none are left, takeIf yields null and no
                    // dialog is shown. For two numbers the container gets item, thin divider,
                    // item, thin divider, thick divider, cancel.
                    val phones = mobiles.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }
                    if (phones != null) {
                        for (phone in phones) {
                            dialog.container.addView(dialog.createItem(phone, CallPhoneDialog.CallClickAction(phone, dialog)))
                            dialog.container.addView(dialog.createDivider(0.5f, R.color.goods_divider_thin))
                        }
                        dialog.container.addView(dialog.createDivider(7.5f, R.color.goods_divider_thick))
                        val cancelView = dialog.createItem(CommerceResources.getString(dialog.context, R.string.cancel),
                                CallPhoneDialog.CancelClickAction(dialog))
                        dialog.container.addView(cancelView)
                        // tryShow receives the host fragment's detached flag, so showing depends
                        // on whether that fragment is detached.
                        dialog.tryShow(dialog.hostFragment.isDetached)
                    }
                }
            }
        } else {
            val url = navBtnVO.consultUrl
            val entranceInfo = vm.detailParams?.entranceInfo
            val urlResult = PatchProxy.proxy(arrayOf(url, entranceInfo), null, ConsultUrlHelper.changeQuickRedirect,
                    true, 70268)
            // Appends the entrance info to the consult url when both are present.
            val consultLink: String? = if (urlResult.isSupported) {
                urlResult.result as String?
            } else if (url != null && !TextUtils.isEmpty(url)) {
                val builder = UrlParamBuilder(url)
                if (entranceInfo != null && !TextUtils.isEmpty(entranceInfo)) {
                    builder.addParam("entrance_info", entranceInfo)
                }
                builder.toString()
            } else {
                null
            }
            // A null link ends the click here, before any logging.
            if (consultLink == null) {
                return
            }
            val userService = (AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService)
                    .userService()
            if (userService.isLogin()) {
                // A missing consult type falls back to 999 as the verify type; VerifyCallback
                // carries the link on.
                val verifyType = navBtnVO.consultType?.toLong() ?: 999L
                VerifyDialogHelper.verify(fragment.context, verifyType, NavBtnHandler.VerifyCallback(consultLink))
            } else {
                // Logged-out users go to login instead; a null enter method is passed as an empty
                // string.
                LoginHelper.showLogin(fragment, detailParams.requestParam.enterFrom,
                        detailParams.enterMethod ?: "", NavBtnHandler.LoginResultCallback)
            }
        }
        if (!PatchProxy.proxy(arrayOf(vm), AdEventHelper, AdEventHelper.changeQuickRedirect, false, 67023).isSupported) {
            // The ad consult log covers only non-Luban pages that carry ad log extra and a loaded
            // promotion. A missing id, source or min price becomes an empty string, 999 or -1.
            if (vm.detailParams?.isLuban != true) {
                val adLogExtra = vm.detailParams?.adLogExtra
                if (adLogExtra != null) {
                    val promotion = vm.promotionResult
                    if (promotion != null) {
                        val duration = vm.durationMillis()
                        val promotionId = promotion.baseInfo?.promotionId ?: ""
                        val promotionSource = promotion.baseInfo?.promotionSource ?: 999
                        val minPrice = promotion.baseInfo?.price?.minPrice ?: -1L
                        AdLogger.logConsult(adLogExtra, promotionId, promotionSource, minPrice, duration,
                                AdEventHelper.extraParams(promotion))
                    }
                }
            }
        }
        if (!PatchProxy.proxy(arrayOf(vm), CommodityTracker, CommodityTracker.changeQuickRedirect, false, 67039).isSupported) {
            // The commodity tracker logs click_consult_btn after either branch.
            CommodityTracker.logEvent("click_consult_btn", vm)
        }
        val event = ClickConsultationEvent()
        event.pageName = "product_detail"
        event.previousPage = detailParams.requestParam.enterFrom
        event.enterMethod = detailParams.enterMethod
        event.authorId = detailParams.authorId
        event.groupId = detailParams.requestParam.itemId
        event.followStatus = detailParams.followStatus
        event.commodityId = detailParams.currentPromotionId
        event.productId = detailParams.productId
        event.commodityType = navBtnVO.consultType?.toLong()
        // carrier_source and source_method are read by parsing the entrance info. If parsing
        // yields null, both fields stay null.
        event.carrierSource = EntranceInfoParser.parse(detailParams.entranceInfo)?.optString("carrier_source")
        event.sourceMethod = EntranceInfoParser.parse(detailParams.entranceInfo)?.optString("source_method")
        event.entranceInfo = detailParams.entranceInfo
        event.isGoodsAnchorV3 = 1
        // A search id is attached only when the page was entered from a search result card.
        event.searchId = if (TextUtils.equals(detailParams.requestParam.enterFrom, "search_result_card"))
            SearchIdProvider.getSearchId("ecommerce") else null
        event.report()
    }

}
