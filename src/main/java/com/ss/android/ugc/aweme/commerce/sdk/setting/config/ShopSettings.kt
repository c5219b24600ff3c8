/*
 * Gson model for the shop settings JSON. Each field maps to one JSON key and keeps its Kotlin
 * default when that key is absent.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.config

import com.google.gson.annotations.SerializedName

class ShopSettings {
    companion object {
        /**
         * The defaults sit in the companion so that field initializers and other code in this
         * module can share them.
         */
        internal val DEFAULT_SHOP_CART_DETAIL_EXPAND_TIME = 1000
        internal val DEFAULT_SHOW_CARD_WHEN_MULTI_GOODS = true
    }

    @SerializedName("shop_join_seller_url")
    var shopJoinSellerUrl: String = ""

    @SerializedName("shop_join_seller_rn_url")
    var shopJoinSellerRnUrl: String = ""

    @SerializedName("shop_join_seller_image")
    var shopJoinSellerImage: String = ""

    // 购物车页面详情区域自动展开时间
    @SerializedName("shop_cart_detail_expand_time")
    var shopCartDetailExpandTime: Int = DEFAULT_SHOP_CART_DETAIL_EXPAND_TIME

    // 多个商品是否需要显示底部卡片
    @SerializedName("show_bottom_card_when_multi_goods")
    var showBottomCardWhenMultiGoods: Boolean = DEFAULT_SHOW_CARD_WHEN_MULTI_GOODS

    // 收藏提示图片
    @SerializedName("shop_anchor_v3_collect_tip_images")
    var shopAnchorV3CollectTipImages: List<String>? = null

    // 收藏提示文案
    @SerializedName("shop_anchor_v3_collect_tip_text")
    var shopAnchorV3CollectTipText: String = ""
}
