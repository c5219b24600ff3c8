package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

/** Formats a price range (cents) as the texts of its two ends. */
object PriceSplitUtils {

    /** The prices in yuan as text, one for each; a missing price reads 0. */
    @JvmStatic
    fun splitPrice(prices: Array<Long?>): Array<String> =
        Array(prices.size) { PriceFormatter.formatPrice((prices[it] ?: 0L).toInt()) }

    @JvmStatic
    fun split(prices: Array<Long?>): Array<String> = splitPrice(prices)
}
