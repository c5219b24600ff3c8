/*
 * Starts fast-shoot recording from the story guide dialog. onClick gets the external service and
 * returns unless checkIsAlreadyPublished is true. It then makes a random creation id, hands a
 * RecordStartLoader to asyncService, logs a shoot event with the same id and dismisses the dialog.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.IExternalService
import java.util.UUID

internal class FastShootClickListener(val outer: StoryGuideClickListener, private val dialog: StoryGuideDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 105177).isSupported) return
        ClickAgent.onClick(v)
        // With a null service the click does nothing: no event is logged and the dialog stays
        // open.
        val iExternalService: IExternalService? = AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
        if (iExternalService != null) {
            val iExternalPublishService = iExternalService.publishService()
            val result = iExternalPublishService.checkIsAlreadyPublished(v.context)
            if (!result) return
            // The same id goes to both the loader and the event, so the record start and the log
            // entry can be matched.
            val creationId = UUID.randomUUID().toString()
            iExternalService.asyncService(RecordStartLoader(creationId, this, v))
            EventLogger.log("shoot", EventBuilder.create()
                    .param("enter_from", outer.tagView.enterFrom)
                    .param("shoot_way", "fast_shoot_label")
                    .param("creation_id", creationId)
                    .params)
            dialog.dismiss()
        }
    }
}
