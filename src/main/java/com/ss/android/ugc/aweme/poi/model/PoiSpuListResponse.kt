/*
 * Holds one product-list response body on top of BaseResponse, read from product_info_v2,
 * parent_poi and poi_activity_info. equals, hashCode and toString each use only these three
 * fields, unless PatchProxy answers the call first.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName

/**
 * The full constructor is private, so outside code can only create an instance through the
 * no-argument one.
 */
class PoiSpuListResponse private constructor(
    @JvmField
    @SerializedName("product_info_v2")
    val productInfo: com.ss.android.ugc.aweme.poi.model.ProductInfo?,
    @JvmField
    @SerializedName("parent_poi")
    var parentPoi: com.ss.android.ugc.aweme.poi.model.ParentPoi?,
    @JvmField
    @SerializedName("poi_activity_info")
    var poiActivityInfo: com.ss.android.ugc.aweme.poi.model.PoiActivityInfo?
) : com.ss.android.ugc.aweme.base.api.BaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Leaves all three fields null. A Gson parse then fills them from the JSON keys.
     */
    constructor() : this(null, null, null)

    override fun equals(other: Any?): Boolean {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 150536)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        } else {
            // Fields inherited from BaseResponse take no part in equality.
            return this === other || (other is com.ss.android.ugc.aweme.poi.model.PoiSpuListResponse && this.productInfo == other.productInfo && this.parentPoi == other.parentPoi && this.poiActivityInfo == other.poiActivityInfo)
        }
    }

    override fun hashCode(): Int {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150535)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as Int)
        } else {
            // A null field counts as 0. With only productInfo set and its hash 1, the result is 31
            // × 31 × 1 = 961.
            return 31 * (31 * (this.productInfo?.hashCode() ?: 0) + (this.parentPoi?.hashCode() ?: 0)) + (this.poiActivityInfo?.hashCode() ?: 0)

        }
    }

    override fun toString(): String {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150538)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as String)
        } else {
            // The labels printed here differ from the field names: products, parentPoiStruct and
            // poiActivity.
            return "PoiSpuListResponse(products=" + this.productInfo + ", parentPoiStruct=" + this.parentPoi + ", poiActivity=" + this.poiActivityInfo + ")"

        }
    }
}
