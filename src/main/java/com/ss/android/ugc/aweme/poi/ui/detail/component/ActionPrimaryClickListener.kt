/*
 * Handles a tap on a hotel room's primary action. It reports the click to ClickAgent, drops quick
 * repeat taps, and logs "project_click_card" with the flag true. It then passes the room's button
 * URL to PoiComponentHelper.handleClick, together with a callback that opens a SmartRouter route
 * built from the button info and params.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiHotelRoomStruct

class ActionPrimaryClickListener(
    private val room: PoiHotelRoomStruct,
    private val component: PoiActionComponent,
    private val isHomeStay: Boolean,
    private val token: String,
    private val onEvent: (String, Boolean) -> Unit,
    private val params: PoiParams
) : View.OnClickListener {
    /**
     * Robust patch hook that is shared by every instance of this listener. While it stays null,
     * PatchProxy reports each call as unsupported and the normal body runs.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // If a patch handles this click, the whole body is skipped, including tracking, logging
        // and routing.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 153097).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // ClickAgent is told about the tap before the fast-click check, so a quick repeat tap is
        // still tracked but logs no event and opens nothing.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        onEvent("project_click_card", true)
        PoiComponentHelper.handleClick(
            component.context as? Activity,
            room.buttonInfo?.url
        ) {
            // The routing step has its own patch check, so it can be replaced apart from the click
            // handling.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 153096).isSupported) {
                return@handleClick
            }
            SmartRouter.buildRoute(
                component.context,
                PoiComponentHelper.getRouteUrl(
                    room.buttonInfo,
                    params
                )
            )
                .open()
        }
    }
}
