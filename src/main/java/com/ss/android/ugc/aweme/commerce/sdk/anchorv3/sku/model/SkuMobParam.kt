package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

/** The panel's tracking parameters are the request parameters of its SKUs (the same fields). */
typealias SkuMobParam = SkuRequestParams
