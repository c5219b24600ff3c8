/*
 * Opens the recorder once the async AV service has loaded. onLoad takes the UI service's record
 * service and starts recording in the view's context, using a config built from the fast-shoot
 * way, the creation id and the tag view's enterFrom.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.services.AsyncAVService
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig

internal class RecordStartLoader(private val creationId: String?, private val listener: FastShootClickListener, private val view: View) : IExternalService.AsyncServiceLoader {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onLoad(service: AsyncAVService, i: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(service, i), this, changeQuickRedirect, false, 105176).isSupported) {
            return
        }
        val iExternalUiService = service.uiService()
        // enterFrom is read through the listener's tag view when onLoad runs, not when the click
        // happened.
        iExternalUiService.recordService().startRecord(view.context, RecordConfig.Builder().shootWay("fast_shoot_label").creationId(creationId).enterFrom(listener.outer.tagView.enterFrom).build())
    }
}
