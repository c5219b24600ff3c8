package com.ss.android.ugc.aweme.account

import com.bytedance.sdk.account.api.ApiUrls

/** Addresses of the account web pages. */
object AccountUrls {
    /** The customer-service page; %s is the device id. */
    @JvmStatic
    fun serviceUrlFormat(): String = ApiUrls.HOST + "/passport/help/contact/?device_id=%s"
}
