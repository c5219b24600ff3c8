/*
 * Describes one service with its type codes, name, icon and supplier list, read by Gson and
 * Serializable.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * Not a data class, so equality is by identity; the service_entry key fills suppliers.
 */
class PoiServiceStruct(
    @Deprecated("Plz use uniformServiceType instead") @SerializedName("service_type")
    var serviceType: Int? = null,
    @SerializedName("uni_service_type")
    var uniformServiceType: Int? = null,
    @SerializedName("service_name")
    var serviceName: String? = null,
    @SerializedName("icon")
    var urlModel: UrlModel? = null,
    @SerializedName("service_entry")
    var suppliers: MutableList<PoiSupplier>? = null
) : Serializable
