/*
 * Converts a product info into a Promotion for preview.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.service.models.ProductInfoHolder.ProductInfo
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

object ProductModelUtils {
    @JvmStatic
    fun toPreviewModel(productInfo: ProductInfo?): Promotion {
        val product = Promotion()
        productInfo?.let {
            it.image?.let { image -> product.elasticImages = listOf(image) }
            product.title = it.title
            product.minPrice = it.minPrice
            @Suppress("MagicNumber")
            product.status = 2
            product.promotionId = it.promotionId
            product.productId = it.productId
        }
        return product
    }
}
