/*
 * Holds one group-buy deal that Gson reads from JSON through the SerializedName keys, and
 * implements Serializable for Java serialization. Every property is mutable and nullable, and any
 * key absent from the JSON leaves its property at the null default.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

data class PoiGrouponStruct(

        //封面图
        @SerializedName("image_url")
        var url: UrlModel? = null,

        //名称
        @SerializedName("name")
        var name: String? = null,

        //描述
        @SerializedName("sub_title")
        var subTitle: String? = null,

        //售卖标签
        @SerializedName("sale_tags")
        var saleTag: MutableList<PoiSaleTag>? = null,

        //价格
        @SerializedName("price")
        var price: String? = null,

        //详情按钮
        @SerializedName("detail_entry")
        var detailInfo: ActionInfo? = null,

        @SerializedName("button_entry")
        var buttonInfo: ActionInfo? = null
) : Serializable
