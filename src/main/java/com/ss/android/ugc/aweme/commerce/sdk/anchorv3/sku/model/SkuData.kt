package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * What the SKU panel shows of the goods item before a SKU is chosen: its price range (cents), its
 * first picture and its kind (promotion source, which the buy check reads).
 */
class SkuData(
    val minPrice: Int = 0,
    val maxPrice: Int? = null,
    val defaultImage: UrlModel? = null,
    val promotionSource: Long = 0L
) : Serializable
