package com.ss.android.ugc.aweme.commerce.sdk.promotion.api.model

/**
 * The goods items of a video (or of a goods page): the same answer as the preview page's,
 * status_code, message and promotions.
 */
typealias PromotionResponse = com.ss.android.ugc.aweme.commerce.sdk.preview.api.response.PreviewPromotionResponse
