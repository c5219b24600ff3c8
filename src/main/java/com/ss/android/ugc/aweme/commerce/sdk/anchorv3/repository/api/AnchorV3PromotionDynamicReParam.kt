/*
 * Pairs a shared request parameter with an optional promotion ID to form the request for dynamic
 * promotion fetches. Equality, hashing and the text form are written out by hand so that each can
 * first be answered through the patch proxy.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class AnchorV3PromotionDynamicReParam(
    @field:SerializedName("request_param")
    var requestParam: AnchorV3PromotionRequestParam,
    @field:SerializedName("promotion_id")
    var promotionId: String?
) {

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 66709)
        // A supported proxy result replaces the whole method, so the comparison below is skipped.
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The same instance is equal to itself at once; otherwise both fields must match, and a
        // null promotionId equals only another null.
        if (this !== other) {
            if (other is AnchorV3PromotionDynamicReParam) {
                if (requestParam == other.requestParam && promotionId == other.promotionId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66708)
        if (result.isSupported) {
            return result.result as Int
        }
        // Gson may leave the request param unset, so it is checked for null
        val requestParamHash = requestParam?.hashCode() ?: 0
        // Combines the two hashes as 31 times the first plus the second: a request hash of 2 with
        // a null promotionId gives 62, so equal objects hash alike.
        return requestParamHash * 31 + (promotionId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66710)
        if (result.isSupported) {
            return result.result as String
        }
        return "AnchorV3PromotionDynamicReParam(requestParam=$requestParam, promotionId=$promotionId)"
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
