/*
 * Buy button of the SKU panel, built as a chain of small callable classes. A tap is reported to
 * ClickAgent and passed to AnchorNavigator.navigate together with a ClickAction. When that action
 * runs, it subscribes a StateAction to the widget's viewModel. StateAction reads the ECSkuState
 * and either toasts the name of an unchecked option or hands off to VerifyDialogHelper. Each
 * nested class keeps its outer callback, so StateAction reaches the widget through ClickAction and
 * ClickListener. MobParamMapper separately turns a state's mob params into a reported
 * ConfirmProductParamsEvent and returns them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.events.ConfirmProductParamsEvent
import com.ss.android.ugc.aweme.commerce.sdk.util.AnchorNavigator
import com.ss.android.ugc.aweme.commerce.sdk.verify.VerifyDialogHelper
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.search.SearchIdProvider

/**
 * Buy button of the SKU panel.
 */
class ButtonWidget : ECSkuBaseWidget() {

    private val layoutId = R.layout.sku_button_widget
    /**
     * Assigned in bindViews; reading it before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBuyButton: TextView

    override fun getLayoutId() = layoutId

    override fun bindViews() {
        // Every method here first lets PatchProxy take the call; if a patch handles bindViews,
        // neither super.bindViews nor the tv_buy lookup runs.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66860).isSupported) {
            return
        }
        super.bindViews()
        // The cast throws if the tv_buy view is not a TextView.
        mBuyButton = findViewById(R.id.tv_buy) as TextView

        // This second check guards only the listener wiring: if a patch takes it, mBuyButton is
        // already set but gets no click listener from here.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66863).isSupported) {
            return
        }
        // The listener keeps this widget so later steps can reach its activity, viewModel and
        // container.
        mBuyButton.setOnClickListener(ClickListener(this))
    }

    override fun unbindViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66862).isSupported) {
            return
        }
        super.unbindViews()
    }

    /**
     * First link of the click chain; buttonWidget is how both nested actions reach the widget.
     */
    class ClickListener constructor(private val buttonWidget: ButtonWidget) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66857).isSupported) {
                return
            }
            // The click is reported to ClickAgent before navigation starts.
            ClickAgent.onClick(v)
            // Nothing is checked here: ClickAction goes to navigate with the two string labels,
            // and the state check happens only when navigate invokes it.
            AnchorNavigator.navigate(
                buttonWidget.activity,
                "commodity_page",
                "click_product",
                ClickAction(this))
        }

        /**
         * Function object invoked by AnchorNavigator; it keeps the listener so it can reach the
         * widget.
         */
        class ClickAction constructor(private val clickListener: ClickListener) : (() -> Unit) {

            override fun invoke() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66856).isSupported) {
                    return
                }
                with(clickListener.buttonWidget) {
                    // Inside with, this is the widget, so subscribe and viewModel are the
                    // widget's; StateAction receives each ECSkuState that this subscription
                    // delivers.
                    subscribe(viewModel, StateAction(this@ClickAction))
                }
            }

            /**
             * Chooses between a warning toast and the verify step for each state it receives.
             */
            class StateAction constructor(private val clickAction: ClickAction) : (ECSkuState) -> Unit {

                override fun invoke(state: ECSkuState) {
                    if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66855).isSupported) {
                        return
                    }
                    // A non-null result is the name to show and stops the flow; null lets it go on
                    // to verification.
                    val showDialogDes = state.getUnCheckedName()
                    with(clickAction.clickListener.buttonWidget) {
                        if (showDialogDes != null) {
                            // The toast text is sku_unchecked_tip formatted with that name; no
                            // verify dialog is requested on this path.
                            DmtToast.makeText(container.context, CommerceResources.getString(container.context, R.string.sku_unchecked_tip, showDialogDes)).show()
                        } else {
                            // Reached only when nothing is unchecked: the activity, the promotion
                            // source from dataCollection and a callback built from this
                            // StateAction go to VerifyDialogHelper.
                            VerifyDialogHelper.checkAndShowDialog(activity, state.dataCollection.promotionSource, verifyCallback(this@StateAction))
                        }
                    }
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reports the confirm click for the state's mob params and returns them.
     */
    object MobParamMapper : (ECSkuState) -> SkuRequestParams? {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(state: ECSkuState): SkuRequestParams? {
            // A patch result is returned as it is, with no event reported and no duration tracked.
            val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66858)
            if (result.isSupported) {
                return result.result as SkuRequestParams?
            }
            // A null mobParam yields null, and then no event is sent and no duration is tracked.
            return state.mobParam?.let {
                val tracker = ConfirmProductParamsEvent().apply {
                    pageName = "product_detail"
                    sourcePage = it.sourcePage
                    enterMethod = it.enterMethod
                    authorId = it.authorId
                    groupId = it.groupId
                    followStatus = it.followStatus
                    commodityId = it.promotionId
                    productId = it.productId
                    commodityType = state.dataCollection.promotionSource
                    // entranceInfo is parsed again for each of the three keys; here it is passed
                    // even when null, while productActivityType is parsed only when entranceInfo
                    // is non-null.
                    carrierSource = EntranceInfoParser.parse(it.entranceInfo)?.optString("carrier_source")
                    sourceMethod = EntranceInfoParser.parse(it.entranceInfo)?.optString("source_method")
                    productActivityType = it.entranceInfo?.run { EntranceInfoParser.parse(this)?.optString("product_activity_type") }
                    entranceInfo = it.entranceInfo
                    // Set to 1 for every event this mapper sends.
                    isGoodsAnchorV3 = 1
                    extraParam = state.comboId
                    // TextUtils.equals is null-safe: a null sourcePage is not equal, so searchId
                    // stays null; only an exact "search_result_card" match fetches the "ecommerce"
                    // search id.
                    searchId = if (TextUtils.equals(it.sourcePage, "search_result_card")) SearchIdProvider.getSearchId("ecommerce") else null
                    pageType = it.pageType
                    ecomMessageShowPv = it.marqueePV
                    // report() runs inside apply, after every field above has been set.
                    report()
                }
                // Runs after the event is reported, with the same mob params.
                CommodityTracker.trackLubanDuration("click_confirm", it)
                // The mapper returns the state's own mobParam object.
                it
            }

        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
