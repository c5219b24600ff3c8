/*
 * Opens a ServiceInfoItem's url when its row in a ServiceIntroPopUp is clicked. After reporting
 * the click to ClickAgent, it skips empty urls, resolves an Activity from the context, and passes
 * the url to the main commerce service.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

class OpenUrlClickListener(private val item: ServiceInfoItem, val context: Context) : View.OnClickListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 68104).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Rows are built for every item, with or without a url, so empty urls have to be filtered
        // here.
        if (!TextUtils.isEmpty(item.url)) {
            // The Activity is either the context itself or a single wrapper's base context;
            // anything else means no navigation.
            val activity = if (context is Activity) {
                context
            } else if (context is ContextWrapper && context.baseContext is Activity) {
                context.baseContext as Activity
            } else {
                null
            }
            if (activity != null) {
                CommerceMainServiceHolder.getMainService().openUrl(item.url, activity)
            }
        }
    }
}
