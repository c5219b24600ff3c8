package com.ss.android.ugc.aweme.poi.rate.ui

import com.ss.android.ugc.aweme.services.AsyncAVService
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig

/**
 * Opens the recorder with the rating's config once the creation tools are loaded.
 */
class RecordStartCallback(private val dialog: PoiRateDialog, private val builder: RecordConfig.Builder) :
    IExternalService.AsyncServiceLoader {
    override fun onLoad(service: AsyncAVService, loadTimeMs: Long) {
        service.uiService().recordService().startRecord(dialog.mContext, builder.build())
    }
}
