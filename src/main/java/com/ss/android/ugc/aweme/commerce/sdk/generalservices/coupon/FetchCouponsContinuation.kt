/*
 * Handles the result of a coupon-list fetch for a CouponSelectPopUp. It first swaps the loading
 * status view for the scroll view. On a status-0 response it stores the available and unavailable
 * lists on the popup and asks it to render them. On failure it posts an api_error event for
 * non-zero statuses and toasts either the server message or a no-network fallback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.coupon

import android.view.View
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.CouponListResponse2
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources

class FetchCouponsContinuation<TTaskResult, TContinuationResult>(private val popUp: CouponSelectPopUp) : Continuation<CouponListResponse2, Void> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun then(task: Task<CouponListResponse2>): Void? {
        val proxyResult = PatchProxy.proxy(arrayOf(task), this, quickRedirect, false, 68089)
        if (proxyResult.isSupported) {
            return proxyResult.result as Void?
        }

        // Loading is over: hide the status view and show the content
        if (!PatchProxy.proxy(arrayOf<Any>(), popUp, CouponSelectPopUp.quickRedirect, false, 68091).isSupported) {
            popUp.getStatusView()?.visibility = View.GONE
            popUp.getScrollView()?.visibility = View.VISIBLE
        }

        val response = task.result
        if (!task.isFaulted && response != null && response.statusCode == 0) {
            val availableCoupons = response.shopCouponList
            val unavailableCoupons = response.unavailableCoupons
            if (!PatchProxy.proxy(arrayOf(availableCoupons, unavailableCoupons), popUp, CouponSelectPopUp.quickRedirect, false, 68099).isSupported) {
                // Null lists become empty lists, so the emptiness check below never sees null.
                popUp.mUnavailableCoupons = unavailableCoupons ?: arrayListOf()
                popUp.mAvailableCoupons = availableCoupons ?: arrayListOf()
                // When both lists are empty, showCoupons is not called and no toast appears. For
                // example, a status-0 response with two null lists leaves the status view gone and
                // the scroll view visible.
                if (popUp.mUnavailableCoupons.isNotEmpty() || popUp.mAvailableCoupons.isNotEmpty()) {
                    popUp.showCoupons()
                    return null
                }
            }
        } else {
            // Only a non-zero status is reported as an event; a faulted task or a null response
            // goes straight to the toast.
            if (response != null && response.statusCode != 0) {
                EventBuilder().setApiUrl("/aweme/v2/shop/coupons/new/").setErrorCode(response.statusCode).setErrorType("api_error").post()
            }
            val errorMessage = response?.statusMsg
            val context = popUp.context
            // A null response, an empty message, or a faulted task whose response has status 0 all
            // fall back to no_network. For example, statusCode 5 with statusMsg "busy" toasts
            // "busy".
            val toastMessage = when {
                errorMessage.isNullOrEmpty() || response?.statusCode == 0 -> CommerceResources.getString(
                    context,
                    R.string.no_network
                )
                else -> errorMessage
            }
            UIUtils.displayToast(popUp.context, toastMessage)
        }
        return null
    }
}
