/*
 * Handles a tap on a commerce store card's secondary button, which opens the store's detail link.
 * It logs "project_click_card" with the flag false. It passes the detailInfo URL to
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
import com.ss.android.ugc.aweme.poi.model.PoiCommerceStoreStruct

class SecondaryCardClickListener(
    private val store: PoiCommerceStoreStruct,
    private val component: PoiDetailComponent,
    private val onEvent: (String, Boolean) -> Unit,
    private val params: PoiParams,
    private val isSimpleDetail: Boolean
) : View.OnClickListener {
    /**
     * Robust patch hook that is shared by all instances. While it is null, onClick runs its normal
     * body.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 153066).isSupported) {
            return
        }
        // No fast-click guard is applied, so every tap is logged and forwarded.
        ClickAgent.onClick(v)
        onEvent("project_click_card", false)
        PoiComponentHelper.handleClick(
            component.context as? Activity,
            store.detailInfo?.url
        ) {
            // The routing callback has its own patch check, separate from onClick.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 153065).isSupported) {
                return@handleClick
            }
            SmartRouter.buildRoute(
                component.context,
                PoiComponentHelper.getRouteUrl(
                    store.detailInfo,
                    params
                )
            )
                .open()
        }
    }
}
