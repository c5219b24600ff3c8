/*
 * Handles a tap on a hotel room's secondary action, which goes to the room's detail link. It
 * mirrors the primary listener but logs "project_click_card" with the flag false. It passes the
 * room's detailInfo URL to PoiComponentHelper.handleClick, with a callback that routes using the
 * detail info and params.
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

class ActionSecondaryClickListener(
    private val room: PoiHotelRoomStruct,
    private val component: PoiActionComponent,
    private val isHomeStay: Boolean,
    private val token: String,
    private val onEvent: (String, Boolean) -> Unit,
    private val params: PoiParams
) : View.OnClickListener {
    /**
     * Robust patch hook that is shared by every instance of this listener. While it stays null,
     * the normal body runs.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // If a patch handles this click, no tracking, event or navigation happens here.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 153099).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // Quick repeat taps are already reported to ClickAgent at this point. They stop here,
        // before the event and the route.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        onEvent("project_click_card", false)
        PoiComponentHelper.handleClick(
            component.context as? Activity,
            room.detailInfo?.url
        ) {
            // The routing callback checks for a patch on its own, separate from the click itself.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 153098).isSupported) {
                return@handleClick
            }
            SmartRouter.buildRoute(
                component.context,
                PoiComponentHelper.getRouteUrl(
                    room.detailInfo,
                    params
                )
            )
                .open()
        }
    }
}
