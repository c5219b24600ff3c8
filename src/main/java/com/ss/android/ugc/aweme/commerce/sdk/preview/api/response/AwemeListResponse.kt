/*
 * Holds a commerce response with a Gson-mapped aweme list and has-more flag, plus a request id and
 * cursor that callers attach afterwards through setRequestInfo.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.api.response

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.sdk.billshare.BillShareInfo
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeListResponse : CommerceBaseResponse(), BillShareInfo {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    @JvmField
    var requestId: String = ""
    @JvmField
    var cursor: Int = 0
    @SerializedName("aweme_list")
    @JvmField
    var awemeList: List<Aweme>? = null
    @SerializedName("has_more")
    @JvmField
    var hasMore = false

    /**
     * Skips the assignments when the patch proxy reports the call as handled; otherwise it
     * overwrites both fields, so the last call wins.
     */
    fun setRequestInfo(requestId: String, cursor: Int) {
        if (PatchProxy.proxy(arrayOf(requestId, cursor), this, a, false, 68746).isSupported) return
        this.requestId = requestId
        this.cursor = cursor
    }
}
