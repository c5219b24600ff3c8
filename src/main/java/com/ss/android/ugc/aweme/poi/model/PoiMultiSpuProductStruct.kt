/*
 * Holds one supplier's set of products, read from JSON, with each property mapped by
 * @SerializedName to a different wire key and every field optional.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PoiMultiSpuProductStruct(
    @SerializedName("platform_source")
    var supplier: Int? = null,
    @SerializedName("platform_name")
    var supplierName: String? = null,
    @SerializedName("schema_type")
    var schemaType: Int? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("product_items")
    var products: List<PoiSpuProduct>? = null
) : Serializable
