package com.ss.android.ugc.aweme.commerce.service.models

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuItem
import java.io.Serializable

/**
 * A goods item as the buy and cart flows carry it: the activity and source it was bought through
 * (handed on with the order), its shop and seller, and for the legacy SKU popup its spec groups and
 * SKUs (keyed by value ids joined with "_"). isDirectAdd false: the confirm opens the item's page
 * (url) instead of its order page.
 */
class CartItem : Serializable {
    var promotionId: String? = null
    var productId: String? = null
    var title: String? = null
    var url: String? = null
    var activityId: String? = null
    var newSourceType: String? = null
    var newSourceId: String? = null
    var shopId: String? = null
    var sellerId: String? = null
    var groupId: String? = null
    var category: String? = null
    var source: String? = null
    var sourceType: String? = null
    var pageId: String? = null
    var defaultImage: UrlModel? = null
    var soldOut: Boolean = false
    var isDirectAdd: Boolean? = true
    var specGroups: List<SpecGroup>? = null
    var skus: Map<String, SkuItem>? = null

    /** The SKUs with their stock. */
    val skuStocks: Map<String, SkuItem>? get() = skus

    /** How many of the goods item the cart holds. */
    var count: Int = 0
}
