/*
 * Gson maps the response fields icon, desc and target_ids onto these nullable fields; a key
 * missing from the JSON leaves its field null.
 */
package com.ss.android.ugc.aweme.qrcode.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.model.UrlModel

class QRCodeIconResponse : BaseResponse() {
    @JvmField
    @SerializedName("icon")
    var icon: UrlModel? = null

    @JvmField
    @SerializedName("desc")
    var desc: String? = null

    @JvmField
    @SerializedName("target_ids")
    var targetIds: List<String>? = null
}
