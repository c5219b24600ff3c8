/*
 * Handles a tap on a commerce store card's primary button. It logs "project_click_card" with the
 * flag true. It then passes the store's button URL to PoiComponentHelper.handleClick, with a
 * callback that opens a SmartRouter route built from buttonInfo and params.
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

class PrimaryCardClickListener(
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
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 153064).isSupported) {
            return
        }
        // There is no fast-click check here, unlike the room listeners, so each tap logs an event
        // and reaches handleClick.
        ClickAgent.onClick(v)
        onEvent("project_click_card", true)
        PoiComponentHelper.handleClick(
            component.context as? Activity,
            store.buttonInfo?.url
        ) {
            // The navigation callback can be patched on its own, apart from onClick.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 153063).isSupported) {
                return@handleClick
            }
            SmartRouter.buildRoute(
                component.context,
                PoiComponentHelper.getRouteUrl(
                    store.buttonInfo,
                    params
                )
            )
                .open()
        }
    }
}
