/*
 * A serializable data class for one product, mapped from product_id, product_type and one nullable
 * slot per product kind: scenic ticket, hotel room, groupon and commerce store. Every field
 * defaults to null. equals, hashCode and toString are written out over all six fields and are
 * first offered to PatchProxy.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of an instance only succeeds if every non-null nested struct is serializable
 * too.
 */
data class PoiSpuProduct constructor(
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("product_type")
    var productType: Int? = null,
    @SerializedName("scenic_ticket")
    var scenicTicket: com.ss.android.ugc.aweme.poi.model.ScenicTicket? = null,
    @SerializedName("hotel_room")
    var hotelRoom: com.ss.android.ugc.aweme.poi.model.PoiHotelRoomStruct? = null,
    @SerializedName("groupon")
    var groupon: com.ss.android.ugc.aweme.poi.model.PoiGrouponStruct? = null,
    @SerializedName("commerce_store")
    var commerceStore: com.ss.android.ugc.aweme.poi.model.PoiCommerceStoreStruct? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 150546)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        } else {
            // productType is a nullable Int compared with ==, so two nulls are equal and boxed
            // values compare by value.
            return this === other || (other is com.ss.android.ugc.aweme.poi.model.PoiSpuProduct && this.productId == other.productId && this.productType == other.productType && this.scenicTicket == other.scenicTicket && this.hotelRoom == other.hotelRoom && this.groupon == other.groupon && this.commerceStore == other.commerceStore)
        }
    }

    override fun hashCode(): Int {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150545)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as Int)
        } else {
            // Each null field counts as 0. With only productType set to 1, the hash is 31⁴ =
            // 923521. A productId alone is multiplied by 31⁵ = 28629151.
            return 31 * (31 * (31 * (31 * (31 * (this.productId?.hashCode()
                    ?: 0) + (this.productType?.hashCode()
                    ?: 0)) + (this.scenicTicket?.hashCode() ?: 0)) + (this.hotelRoom?.hashCode()
                    ?: 0)) + (this.groupon?.hashCode() ?: 0)) + (this.commerceStore?.hashCode()
                    ?: 0)

        }
    }

    override fun toString(): String {
        val patchRedirectResult = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150547)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as String)
        } else {
            // Prints every field by its own name, with nested structs shown through their
            // toString.
            return "PoiSpuProduct(productId=" + this.productId + ", productType=" + this.productType + ", scenicTicket=" + this.scenicTicket + ", hotelRoom=" + this.hotelRoom + ", groupon=" + this.groupon + ", commerceStore=" + this.commerceStore + ")"

        }
    }
}
