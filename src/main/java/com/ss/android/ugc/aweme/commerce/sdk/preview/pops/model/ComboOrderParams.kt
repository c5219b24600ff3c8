/*
 * Holds the parameters of a combo order as nullable strings and turns them into JSON with Gson,
 * using the snake_case keys from the annotations. toJson2 first asks PatchProxy whether a patch
 * supplies the result. Otherwise it returns Gson's output, or an empty string if serialization
 * throws.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ComboOrderParams(
        @SerializedName("origin_type")
        var originType: String? = null,
        @SerializedName("origin_id")
        var originId: String? = null,
        @SerializedName("combo_id")
        var comboId: String? = null,
        @SerializedName("combo_num")
        var comboNum: String? = null,
        @SerializedName("spec_desc")
        var specDesc: String? = null,
        @SerializedName("device_id")
        var deviceId: String? = null
) {
    /**
     * This patch hook is shared by every instance, and toJson2 passes it to PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    fun toJson2(): String {

        val patchRedirect: ChangeQuickRedirect? = changeRedirect
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69008)
        return if (patchRedirectResult.isSupported) patchRedirectResult.result as String else try {

            Gson().toJson(this)
        } catch (ex: Exception) {

            ""
        }
    }
}
