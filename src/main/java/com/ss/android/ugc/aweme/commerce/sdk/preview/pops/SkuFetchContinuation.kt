/*
 * Handles a refreshed SKU lookup for the popup's item. Failed or out-of-stock responses end with a
 * toast. A usable response has its JSON parsed to read the chosen SKU's stock. With stock, one of
 * three paths runs: the callback gets the selected specs, a snapshot and the anchor's screen rect;
 * items not added directly reopen the SKU popup; otherwise the quantity is validated and an order
 * URL is opened through the main commerce service. Time since startTime goes to the load-time
 * reporter: failures only when onAddedToCart is set, and success after the in-stock paths except
 * the callback path, which returns early.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.EventParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.GoodsResponse
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.preview.AdLogHelper
import com.ss.android.ugc.aweme.commerce.sdk.util.PerformanceTracker
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService
import com.ss.android.ugc.aweme.commerce.service.models.SkuContainer
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

class SkuFetchContinuation<TTaskResult, TContinuationResult>(private val popup: BaseSkuPopup,
                                                             private val skuId: String,
                                                             private val callback: Function4<CartItem?, String?, Rect?, Bitmap?, Unit>?,
                                                             private val selectedSpecs: Array<String>?,
                                                             private val onAddedToCart: Function2<Int, Any?, Unit>?,
                                                             private val onLoading: Function2<Boolean, Boolean, Unit>?,
                                                             private val startTime: Long) : Continuation<GoodsResponse, Void> {

    /**
     * Checks the refreshed stock of [skuId]; if it is in stock the item is added to the cart
     * or the order page is opened, otherwise the spec layout is refreshed.
     */
    override fun then(task: Task<GoodsResponse>): Void? {
        // When the proxy reports that it supports this call, its result is returned and the body
        // below is skipped.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 68885)
        if (proxy.isSupported) {
            return proxy.result as Void?
        }

        // A fault, a missing result, a nonzero status code or a nonzero stock status all stop
        // here. Stock status 1 is only timed as "no stock". Every other failure also sends an
        // api_error event with whatever status code is present.
        if (task.isFaulted || task.result == null || task.result.statusCode != 0 || task.result.stockStatus != 0) {
            if (task.result?.stockStatus == 1) {
                if (onAddedToCart != null) {
                    PerformanceTracker.LoadTimeReporter.report(SystemClock.uptimeMillis() - startTime, false, errorMsg = "no stock")
                }
            } else {
                if (onAddedToCart != null) {
                    PerformanceTracker.LoadTimeReporter.report(SystemClock.uptimeMillis() - startTime, false, task.result?.statusCode, "result error")
                }
                EventBuilder().setErrorType("api_error").setStatusCode(task.result?.statusCode).setPath("/aweme/v2/shop/promotion/sku/v2/").send()
            }
            UIUtils.displayToast(popup.context, CommerceResources.getString(popup.context, R.string.goods_sku_load_failed))
            return null
        }

        // An empty skuJson is not treated as zero stock; it goes to the required_key_lost branch
        // at the end.
        if (!TextUtils.isEmpty(task.result.skuJson)) {
            val skuContainer = Gson().fromJson(task.result.skuJson, SkuContainer::class.java)

            // Stock falls back to 0 when parsing yields null or the SKU id is not in the list, so
            // such cases take the no-stock branch. For example, stockNum 3 continues, while a
            // missing entry gives 0.
            val stockNum = skuContainer?.skuList?.get(skuId)?.stockNum?: 0
            if (stockNum > 0) {
                if (callback != null) {
                    // The callback receives an image of the anchor view plus its screen rectangle.
                    val shot = PriceFormatter.snapshot(popup.anchorView)

                    val location = IntArray(2)
                    popup.anchorView.getLocationOnScreen(location)
                    val parentRect = Rect()
                    // getLocationOnScreen fills the view's top-left x and y. Adding width and
                    // height gives the other edges; for example, x 40 and width 200 give right
                    // 240.
                    parentRect.left = location[0]
                    parentRect.top = location[1]
                    parentRect.right = parentRect.left + popup.anchorView.getWidth()
                    parentRect.bottom = parentRect.top + popup.anchorView.getHeight()

                    if (selectedSpecs != null) {
                        BaseSkuPopup.selectSpecs(popup.cartItem, skuId, popup.quantity, popup.context,
                                selectedSpecs, parentRect, shot, callback)
                    }
                    // This return skips the success timing at the end, whether or not selectSpecs
                    // ran.
                    return null
                } else if (popup.cartItem.isDirectAdd == false) {
                    BaseSkuPopup.openSkuPopup(AdLogHelper.EntranceUrlBuilder.build(popup.cartItem.url,
                            popup.adLogExtra, "shop_confirm_button"), popup.context, -1, popup.cartItem,
                            entranceInfo = popup.entranceInfo)
                } else {
                    val cartItem = popup.cartItem
                    val quantity = popup.quantity
                    val previewParams = popup.previewParams
                    val context = popup.context
                    val adLogExtra = popup.adLogExtra
                    val entranceInfo = popup.entranceInfo
                    // The order flow runs only when BaseSkuPopup's own proxy does not handle the
                    // call and isSkuValid accepts the SKU.
                    if (!PatchProxy.proxy(arrayOf<Any?>(cartItem, skuId, quantity, previewParams, context, onAddedToCart,
                                    adLogExtra, entranceInfo, "shop_confirm_button", onLoading), BaseSkuPopup,
                                    BaseSkuPopup.changeQuickRedirect, false, 68882).isSupported
                            && BaseSkuPopup.isSkuValid(cartItem, skuId)) {
                        // The quantity may not exceed the stock, the global purchase cap or the per-user limit
                        val skuStockNum = cartItem?.skus?.get(skuId)?.stockNum ?: 0
                        // With no per-user limit on the SKU, the global cap stands in for it.
                        val userLimit = cartItem?.skus?.get(skuId)?.userLimit ?: SkuSelectPopUpDialogFragment.getMaxBuyCount()
                        // Example: stock 5, global cap 10 and user limit 3 give maxCount 3. A SKU
                        // with no stock entry gives 0, so any nonzero quantity is over the limit.
                        val maxCount = Math.min(Math.min(skuStockNum, SkuSelectPopUpDialogFragment.getMaxBuyCount()), userLimit)
                        // Zero and over-limit quantities get different toasts, and no URL is built
                        // for either.
                        if (quantity == 0) {
                            UIUtils.displayToast(context, CommerceResources.getString(context, R.string.error_try_again))
                        } else if (quantity > maxCount) {
                            UIUtils.displayToast(context, CommerceResources.getString(context, R.string.goods_sku_over_limit))
                        } else {
                            val comboId = cartItem?.skus?.get(skuId)?.id
                            val url = cartItem?.url
                            val activityId = cartItem?.activityId
                            val newSourceId = cartItem?.newSourceId
                            // Both the combo id and the item URL are required. combo_id, combo_num
                            // and entrance_info are added only if their name is not already in the
                            // URL text. activity_id and new_source_id are added whenever they are
                            // non-empty.
                            if (!TextUtils.isEmpty(comboId) && !TextUtils.isEmpty(url)) {
                                val urlParams = EventParams(url)
                                if (url != null && !url.contains("combo_id")) {
                                    urlParams.addParam("combo_id", comboId)
                                }
                                if (url != null && !url.contains("combo_num")) {
                                    urlParams.addParam("combo_num", quantity)
                                }
                                if (activityId != null && !TextUtils.isEmpty(activityId)) {
                                    urlParams.addParam("activity_id", activityId)
                                }
                                if (newSourceId != null && !TextUtils.isEmpty(newSourceId)) {
                                    urlParams.addParam("new_source_id", newSourceId)
                                }
                                if (!TextUtils.isEmpty(entranceInfo) && url != null && !url.contains("entrance_info")) {
                                    urlParams.addParam("entrance_info", entranceInfo)
                                }
                                urlParams.addParam("page_init_timestamp", System.currentTimeMillis())
                                // onLoading is called with (false, true) just before navigation
                                // starts.
                                onLoading?.invoke(false, true)
                                val service: ICommerceMainService = CommerceMainServiceHolder.get()
                                val previewUrl = AdLogHelper.EntranceUrlBuilder.build(urlParams.toString(),
                                        adLogExtra, "shop_confirm_button")
                                val fragment = previewParams?.fragment
                                val activity = context as Activity
                                // Without previewParams the fragment is null and the request code
                                // falls back to 0; the page is opened expecting a result with that
                                // code.
                                val requestCode = previewParams?.requestCode ?: 0
                                service.openUrl(previewUrl, fragment, activity, needResult = true, requestCode = requestCode)
                                // onAddedToCart gets the ordered quantity and a null second
                                // argument, and only after navigation has been started.
                                onAddedToCart?.invoke(quantity, null)
                            } else {
                                UIUtils.displayToast(context, CommerceResources.getString(context, R.string.error_try_again))
                            }
                        }
                    }
                }
                // The load is reported as successful on every in-stock path that reaches this
                // line, including the ones that ended with an error toast.
                PerformanceTracker.LoadTimeReporter.report(SystemClock.uptimeMillis() - startTime, true)
            } else {
                // At zero stock the spec layout is rebound to the freshly parsed container before
                // the no-stock toast.
                popup.getSpecLayout().bind(skuContainer)
                UIUtils.displayToast(popup.context, CommerceResources.getString(popup.context, R.string.goods_sku_no_stock))

                // As with the other failures, no-stock timing is reported only when onAddedToCart
                // is set.
                if (onAddedToCart != null) {
                    PerformanceTracker.LoadTimeReporter.report(SystemClock.uptimeMillis() - startTime, false,
                            errorMsg = "no stock")
                }
            }
        } else {
            // An empty skuJson is logged as required_key_lost under the sku section.
            EventBuilder().setPath("/aweme/v2/shop/promotion/sku/v2/").setSection("sku").setErrorType("required_key_lost").send()
            UIUtils.displayToast(popup.context, CommerceResources.getString(popup.context, R.string.goods_sku_load_failed))
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
