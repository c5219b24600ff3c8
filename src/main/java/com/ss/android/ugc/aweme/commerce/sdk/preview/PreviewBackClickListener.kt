/*
 * Handles the back tap on the preview page. After the Robust patch check, it logs the click
 * through ClickAgent and then asks the owning PreviewActivity to close the page.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PreviewBackClickListener(private val activity: PreviewActivity) : View.OnClickListener {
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
                68319
            ).isSupported
        ) {
            return
        }
        // The click is logged before closePage runs.
        ClickAgent.onClick(view)
        activity.closePage()
    }
}
