/*
 * Gson response type that extends BaseResponse and adds one string read from the "data" JSON key.
 * The companion field is the Robust hot-patch hook.
 */
package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.api.BaseResponse

class GroupSettingsModel : BaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    @SerializedName("data")
    var data: String? = null
}
