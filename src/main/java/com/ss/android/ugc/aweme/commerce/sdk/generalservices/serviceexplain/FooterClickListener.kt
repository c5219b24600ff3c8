/*
 * Opens the url of the footer item in a ServiceIntroPopUp when its link is clicked. The click is
 * reported to ClickAgent, an Activity is resolved from the given context, and the url is handed to
 * the main commerce service.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

class FooterClickListener(private val item: ServiceInfoItem, val popUp: ServiceIntroPopUp, val context: Context, val layout: LinearLayout) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 68105).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Only one ContextWrapper layer is unwrapped; a context nested deeper, or not backed by an
        // Activity, yields null and the click does nothing.
        val activity = if (context is Activity) {
            context
        } else if (context is ContextWrapper && context.baseContext is Activity) {
            context.baseContext as Activity
        } else {
            null
        }
        if (activity != null) {
            // No url check is needed here because buildFooter attaches this listener only to items
            // with a non-empty url and content.
            CommerceMainServiceHolder.getMainService().openUrl(item.url, activity)
        }
    }
}
