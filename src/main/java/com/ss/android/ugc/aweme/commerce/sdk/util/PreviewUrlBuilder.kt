/*
 * Builds the preview page url by adding query parameters to the given url, then passes the result
 * to AdLogHelper.build with the ad log extra.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.sdk.preview.AdLogHelper
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra

object PreviewUrlBuilder {
    @JvmStatic
    fun buildUrl(
        url: String?,
        pid: String?,
        comboNum: Int?,
        adLogExtra: AdLogExtra?,
        boltParam: BoltParam?,
        entranceInfo: String?,
    ): String {
        // A null url starts from an empty string. The combo parameters are added when non-null,
        // and the bolt and entrance ones only when non-empty. page_init_timestamp is added on
        // every call, so the url changes with the time of the call.
        val builder = UrlParamBuilder(url.orEmpty())
        pid?.let { builder.addParam("combo_id", it) }
        comboNum?.let { builder.addParam("combo_num", it) }

        if (boltParam != null) {
            if (!boltParam.activityId.isNullOrEmpty()) {
                builder.addParam("activity_id", boltParam.activityId)
            }
            if (!boltParam.newSourceId.isNullOrEmpty()) {
                builder.addParam("new_source_id", boltParam.newSourceId)
            }
        }
        if (!entranceInfo.isNullOrEmpty()) {
            builder.addParam("entrance_info", entranceInfo)
        }
        builder.addParam("page_init_timestamp", System.currentTimeMillis())
        return AdLogHelper.build(builder.toString(), adLogExtra)
    }
}
