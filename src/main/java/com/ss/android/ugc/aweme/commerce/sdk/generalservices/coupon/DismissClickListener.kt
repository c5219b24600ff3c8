/*
 * Closes a CouponSelectPopUp when the clicked view fires, after reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.coupon

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener(private val popUp: CouponSelectPopUp) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        // If a Robust patch registered in quickRedirect handles the call, the whole built-in body
        // is skipped, including the click report.
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 68084).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        popUp.dismiss()
    }
}
