/*
 * Handles a tap on a groupon tag's secondary button, which goes to the groupon detail link. It
 * logs "project_click_card" with the flag false. It passes the detailInfo URL to
 * PoiComponentHelper.handleClick, with a callback that routes using detailInfo and params.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiGrouponStruct

class TagSecondaryClickListener(
    private val groupon: PoiGrouponStruct,
    private val component: PoiTagComponent,
    private val token: String,
    private val currentRole: Boolean,
    private val onEvent: (String, Boolean) -> Unit,
    private val params: PoiParams
) : View.OnClickListener {
    /**
     * Robust patch hook that is shared by all instances of this listener. While it is null, the
     * normal body runs.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 153075).isSupported) {
            return
        }
        // No fast-click guard is applied here, so each tap is tracked, logged and forwarded.
        ClickAgent.onClick(v)
        onEvent("project_click_card", false)
        PoiComponentHelper.handleClick(
            component.context as? Activity,
            groupon.detailInfo?.url
        ) {
            // The routing callback can be patched on its own, separate from the click itself.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 153074).isSupported) {
                return@handleClick
            }
            SmartRouter.buildRoute(
                component.context,
                PoiComponentHelper.getRouteUrl(
                    groupon.detailInfo,
                    params
                )
            )
                .open()
        }
    }
}
