/*
 * Lets code in this package refer to the service model PromotionItem as Promotion.
 */
package com.ss.android.ugc.aweme.commerce.model

typealias Promotion = com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
