/*
 * Gson wrapper whose moment_info key maps to the moment's details.
 */
package com.ss.android.ugc.aweme.moment.model

import com.google.gson.annotations.SerializedName

class MomentInfoResponse {
    @JvmField
    @SerializedName("moment_info")
    var momentInfo: MomentInfo? = null
}
