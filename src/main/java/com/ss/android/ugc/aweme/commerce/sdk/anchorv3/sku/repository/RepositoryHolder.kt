/*
 * Holds one lazily created instance of each SKU repository, shared by every caller; each is built
 * on the first read of its value.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository.remote.LubanSkuRepository
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository.remote.PromotionSkuRepository

object RepositoryHolder {
    val promotionRepository: Lazy<PromotionSkuRepository> = lazy { PromotionSkuRepository() }
    val lubanRepository: Lazy<LubanSkuRepository> = lazy { LubanSkuRepository() }

}
