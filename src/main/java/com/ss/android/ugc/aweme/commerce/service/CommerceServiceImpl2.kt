package com.ss.android.ugc.aweme.commerce.service

import android.app.Activity
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail

/**
 * The app's CommerceService2: goods previews open the goods page; third-party goods their
 * app, mini program or web page, the first there is.
 */
class CommerceServiceImpl2 : CommerceService2 {
    override fun startPreview(activity: Activity, detail: CommerceDetail) {
        AnchorSchemaHelper.openAnchor(activity, detail)
    }

    override fun openThirdPlatform(activity: Activity, params: CommerceParams2) {
        val link = listOf(params.openAppUrl, params.smallAppUrl, params.h5Url).firstOrNull { !it.isNullOrEmpty() } ?: return
        CommerceMainServiceHolder.getService().route(link, activity)
    }
}
