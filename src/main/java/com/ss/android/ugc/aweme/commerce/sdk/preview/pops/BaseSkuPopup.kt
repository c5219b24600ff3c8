package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.common.util.EventParams

/** The legacy SKU popup of the preview page, and the buy step it ends in. */
abstract class BaseSkuPopup {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Opens the order page url for cartItem from activity (for a result under requestCode),
         * with the activity, the source and the entrance the goods item was bought through added
         * when the url does not carry them yet. An empty url opens nothing.
         */
        @JvmStatic
        fun buy(url: String?, activity: Activity, requestCode: Int, cartItem: CartItem, entranceInfo: String? = null) {
            if (url.isNullOrEmpty()) return
            val params = EventParams(url)
            if (!cartItem.activityId.isNullOrEmpty() && !url.contains("activity_id")) {
                params.addParam("activity_id", cartItem.activityId)
            }
            if (!cartItem.newSourceType.isNullOrEmpty() && !url.contains("new_source_type")) {
                params.addParam("new_source_type", cartItem.newSourceType)
            }
            if (!cartItem.newSourceId.isNullOrEmpty() && !url.contains("new_source_id")) {
                params.addParam("new_source_id", cartItem.newSourceId)
            }
            if (!entranceInfo.isNullOrEmpty() && !url.contains("entrance_info")) {
                params.addParam("entrance_info", entranceInfo)
            }
            CommerceMainServiceHolder.get().openUrl(params.toString(), null, activity, true, requestCode)
        }
    }
}
