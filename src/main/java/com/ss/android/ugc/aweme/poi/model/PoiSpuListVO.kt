/*
 * Immutable display values for one entry of a product list: a type code, a title, an optional
 * product and action info, and a supplier id. Its equals, hashCode and toString cover all five
 * fields, unless PatchProxy handles the call.
 */
package com.ss.android.ugc.aweme.poi.model

class PoiSpuListVO constructor(
    @JvmField
    val type: Int,
    @JvmField
    val title: String,
    @JvmField
    val productStruct: com.ss.android.ugc.aweme.poi.model.PoiSpuProduct?,
    @JvmField
    val detailInfo: com.ss.android.ugc.aweme.poi.model.ActionInfo?,
    @JvmField
    val supplierId: Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Defaults are type 0, an empty title, null product and action info, and supplierId 0.
     */
    constructor() : this(0, "", null, null, 0)

    override fun equals(other: Any?): Boolean {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 150542)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        } else {
            // The title is non-null, so it is compared with no null check.
            return this === other || (other is com.ss.android.ugc.aweme.poi.model.PoiSpuListVO && this.type == other.type && this.title == other.title && this.productStruct == other.productStruct && this.detailInfo == other.detailInfo && this.supplierId == other.supplierId)
        }
    }

    override fun hashCode(): Int {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150541)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as Int)
        } else {
            // type and supplierId enter as raw ints. type is multiplied four times by 31, so type
            // 1 adds 923521 before the other terms.
            return 31 * (31 * (31 * (31 * this.type + this.title.hashCode()) + (this.productStruct?.hashCode() ?: 0)) + (this.detailInfo?.hashCode() ?: 0)) + this.supplierId

        }
    }

    override fun toString(): String {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150544)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as String)
        } else {
            return "PoiSpuListVO(type=" + this.type + ", title=" + this.title + ", productStruct=" + this.productStruct + ", detailInfo=" + this.detailInfo + ", supplierId=" + this.supplierId + ")"

        }
    }
}
