/*
 * Opens the cart from the preview page. A tap passes the Robust check, is logged through
 * ClickAgent, and then calls PreviewActivity.openCart.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PreviewButtonClickListener(private val activity: PreviewActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                68333
            ).isSupported
        ) {
            return
        }

        ClickAgent.onClick(view)
        activity.openCart()
    }
}
