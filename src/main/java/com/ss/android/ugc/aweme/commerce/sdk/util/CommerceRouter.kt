/*
 * Routes a commerce item to the screen that can show it, trying options in a fixed order.
 * openProduct sends items that pass isTaobao and have a URL to the app with the checked package
 * name, or else to a web page. All other items try the mini app schema, then the e-shop page
 * through tryOpenEshop, and finally fall back to the web page through CommerceRouterCallback.
 * verifyAndOpenProduct puts VerifyDialogHelper's consent check in front of openProduct, and
 * VerifyCallback carries the dialog result back. Each method first offers its arguments to
 * PatchProxy and returns early when the proxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.app.Activity
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.sdk.verify.VerifyDialogHelper
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.service.params.GoodsParams
import com.ss.android.ugc.aweme.commerce.service.params.ThirdPartyParams
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

object CommerceRouter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Falls back to the web page when the shop page could not be opened.
     */
    private class CommerceRouterCallback
    /**
     * Given to tryOpenEshop as its result callback; it keeps only the product URL and the
     * activity, so a failed e-shop attempt still ends on the product's web page.
     */
    constructor(url: String?, activity: Activity, thirdParam: ThirdPartyParams) : Function1<Boolean, Unit> {

        override fun invoke(opened: Boolean): Unit {
            // An empty URL leaves nothing to fall back to, so a false result then opens nothing.
            if (!opened && !TextUtils.isEmpty(scheme)) {
                CommerceNavigator.openWebPage(scheme, activity, activity.resources.getString(R.string.commerce_product_page_title), false, false)
            }
        }

        private val scheme = url

        private val activity = activity
    }

    /**
     * Opens the product once the user has agreed, then reports the result.
     */
    private class VerifyCallback
    /**
     * Adapts checkAndShowDialog's two-flag result to the caller's one-flag callback; the second
     * flag, whether a dialog was shown, is not forwarded.
     */
    constructor(activity: Activity, thirdParam: ThirdPartyParams, callback: ((Boolean) -> Unit)?) : Function2<Boolean, Boolean, Unit> {

        override fun invoke(agreed: Boolean, dialogShown: Boolean): Unit {
            if (agreed) {
                CommerceRouter.openProduct(activity, thirdParam)
            }
            // The caller hears the agreement after openProduct has been started, and also hears
            // false when the user cancelled.
            callback?.invoke(agreed)
        }

        private val activity = activity

        private val thirdParam = thirdParam

        private val callback = callback
    }

    /**
     * Opens the product in the Taobao app or web page, a mini app, or the e-shop page.
     */
    fun openProduct(activity: Activity, thirdParam: ThirdPartyParams) {
        if (PatchProxy.proxy(arrayOf(activity, thirdParam), this, changeQuickRedirect, false, 70298).isSupported) {
            return
        }
        val url = thirdParam.url
        val miniAppSchema = thirdParam.miniAppSchema
        val shopUrl = thirdParam.shopUrl
        val taobaoParams = thirdParam.taobaoParams
        when {
            // Both checks are needed: an isTaobao item without a URL skips this branch and goes
            // down the mini app and e-shop path instead.
            CommerceItemModel.Companion.isTaobao(thirdParam.commodityType) && !TextUtils.isEmpty(url) -> if (ToolUtils.isInstalledApp(activity, "com.taobao.taobao")) {
                // The four taobaoParams components are passed one by one and each becomes null
                // when taobaoParams itself is null.
                CommerceNavigator.openTaobao(activity, url, thirdParam.itemId, taobaoParams?.first, taobaoParams?.second, taobaoParams?.third, taobaoParams?.fourth, null)
                // Ad logging follows only the app route; the web-page branch below does not log.
                handleOrderResult(thirdParam.goodsParams)
            } else {
                // Without the app installed, the same URL opens in a web page titled with the
                // product page string.
                CommerceNavigator.openWebPage(url, activity, activity.resources.getString(R.string.commerce_product_page_title), false, false)
            }

            else -> {
                val service: IMiniAppService = MiniAppServiceProxy.inst().service
                // An empty schema counts as not opened, so the e-shop attempt follows without
                // calling the service.
                val opened = if (!TextUtils.isEmpty(miniAppSchema)) {
                    service.openMiniApp(activity, miniAppSchema, ExtraParams.Builder().build())
                } else {
                    false
                }
                if (!opened) {
                    // Example: an isTmall item with no schema and an empty shopUrl gets false from
                    // tryOpenEshop, and the callback then opens url as a web page.
                    tryOpenEshop(thirdParam.commodityType, activity, shopUrl, CommerceRouterCallback(url, activity, thirdParam))
                }
            }
        }
    }

    /**
     * Logs the ad extra data of the goods unless logging is skipped.
     */
    fun handleOrderResult(goodsParams: GoodsParams?) {
        if (PatchProxy.proxy(arrayOf(goodsParams), this, changeQuickRedirect, false, 70299).isSupported) {
            return
        }
        // A null goodsParams does not return here, but it still logs nothing because the ?. chain
        // below yields null.
        if (goodsParams != null && goodsParams.skipLog) {
            return
        }

        goodsParams?.adExtra?.let { AdLogger.logAdExtra(it) }
    }

    /**
     * Shows the verify dialog if needed and opens the product after the user agreed.
     */
    fun verifyAndOpenProduct(activity: Activity, thirdParam: ThirdPartyParams, callback: ((Boolean) -> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(activity, thirdParam, callback), this, changeQuickRedirect, false, 70301).isSupported) {
            return
        }
        // The helper may call VerifyCallback at once with agreed true when no dialog is needed, so
        // the product can open without any prompt.
        VerifyDialogHelper.checkAndShowDialog(activity, thirdParam.commodityType, VerifyCallback(activity, thirdParam, callback))
    }

    /**
     * Opens the e-shop page for Tmall and Pinduoduo goods, else reports failure.
     */
    private fun tryOpenEshop(type: Long, activity: Activity, shopUrl: String?, callback: (Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf(type, activity, shopUrl, callback), this, changeQuickRedirect, false, 70300).isSupported) {
            return
        }
        when {
            // An empty shop URL fails at once, whatever the type.
            TextUtils.isEmpty(shopUrl) -> {
                callback.invoke(false)
            }

            // Only these two type checks reach openEshop, which then reports its own result
            // through callback.
            CommerceItemModel.Companion.isTmall(type) || CommerceItemModel.Companion.isPinduoduo(type) -> {
                CommerceNavigator.openEshop(type, activity, shopUrl, callback)
            }

            else -> {
                callback.invoke(false)
            }
        }
    }
}
