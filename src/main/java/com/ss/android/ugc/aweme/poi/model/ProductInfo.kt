package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The products a POI sells: which supplier source they come from ("homestay" …) and the
 * products themselves, by supplier.
 */
data class ProductInfo(
    @SerializedName("supplier_source")
    var supplierSource: String? = null,
    @SerializedName("products")
    var products: List<PoiProduct>? = null,
    @SerializedName("multi_products")
    var multiProducts: List<PoiMultiSpuProductStruct>? = null
) : Serializable
