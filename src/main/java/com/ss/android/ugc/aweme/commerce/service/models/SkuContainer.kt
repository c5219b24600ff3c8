package com.ss.android.ugc.aweme.commerce.service.models

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfoDTO

/** The SKU JSON of a goods item (spec groups, SKUs with price and stock), as the legacy SKU popup names it. */
typealias SkuContainer = SkuInfoDTO
