/*
 * Builds a draggable live-player card from host views and the live service, shows it, attaches
 * callbacks and returns it.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdkapi.service.LiveService
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl

object LiveDragViewFactory {

    /**
     * Holds only the card made by the latest create call; each call overwrites it.
     */
    private var lastDragController: LivePlayerCard? = null

    @JvmStatic
    fun create(context: Context,
               outBox: ViewGroup,
               dragView: View,
               closeBtn: View): LivePlayerCard? {
        // The cast below throws ClassCastException if this value is not a LiveService.
        val liveService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).live
        val dragController = LivePlayerCard(
                outBox,
                dragView,
                closeBtn,
                liveService as LiveService
        )
        lastDragController = dragController
        // If show() returns null, no callbacks are set, but the card is still returned.
        dragController.show()?.setCallbacks(ContextCallback(context), NoOpCallback, NoOpCallbackTwo)
        return lastDragController
    }
}
