/*
 * Handles taps on a coupon row in the live POI coupon list. Each tap is first reported to the
 * click instrumentation, and a fast repeat tap is dropped. A logged-in user goes straight to the
 * holder's bindCoupon. A logged-out user is sent to the login screen, and bindCoupon runs only
 * after that login succeeds.
 */
package com.ss.android.ugc.aweme.poi.live.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.login.LoginHelper

class CouponClickListener(private val anchor: LivePoiCouponAdapterForAudience.LivePoiCouponViewHolderForAnchor,
                          private val coupon: CouponInfo) : View.OnClickListener {
    override fun onClick(it: View) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 149982).isSupported) {
            return
        }
        ClickAgent.onClick(it)
        if (ClickGuard.isFastClick(it)) {
            return
        }
        val userService = AccountProxyService.userService()
        if (userService.isLogin) {
            anchor.bindCoupon(coupon)
        } else {
            // Login is offered only when the holder's context is an Activity, because showLogin
            // takes one. In any other context a logged-out tap does nothing.
            if (anchor.mContext is Activity) {
                LoginHelper.showLogin(anchor.mContext as Activity, "", "click_coupon", object : ResultCallback {
                    // Retrying bindCoupon here means the user does not have to tap the coupon
                    // again after logging in.
                    override fun onResultOK() {
                        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 149981).isSupported) {
                            return
                        }
                        anchor.bindCoupon(coupon)

                    }

                    // If the user cancels login, the tap is dropped.
                    override fun onResultCancelled(bundle: Bundle?) {
                    }
                })
            }

        }

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
