/*
 * Holds one hotel room offer that Gson reads from JSON through the SerializedName keys, and
 * implements Serializable for Java serialization. Several property names differ from their keys;
 * for example, onsale fills onSale and room_informations fills roomInformation.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * stockStatus is the only non-nullable property, so a missing stock_status key leaves it at 0
 * rather than null.
 */
data class PoiHotelRoomStruct(

        //封面图
        @SerializedName("image_url")
        var url: UrlModel? = null,

        //宾馆名称
        @SerializedName("name")
        var hotelName: String? = null,

        //描述
        @SerializedName("room_informations")
        var roomInformation: MutableList<String>? = null,

        //价格
        @SerializedName("onsale")
        var onSale: String? = null,

        //价格
        @SerializedName("price")
        var price: String? = null,

        //低价
        @SerializedName("low_price")
        var lowPrice: String? = null,

        //库存
        @SerializedName("stock_status")
        var stockStatus: Int = 0,

        //详情按钮
        @SerializedName("detail_entry")
        var detailInfo: ActionInfo? = null,

        @SerializedName("button_entry")
        var buttonInfo: ActionInfo? = null,

        //取消政策
        @SerializedName("cancel_policy")
        var cancelPolicy: String? = null
) : Serializable
