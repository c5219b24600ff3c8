package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.adapter

/** The goods of the seed page's goods tab already reported as shown (by promotion id). */
object AnchorCommodityExposure {
    @JvmField
    val exposedPromotionIds = HashSet<String>()
}
