package com.ss.android.ugc.aweme.commerce.service.animation

import java.util.Locale

object SalesFormatter {
    /** A sales count as shown: up to 9999 as is, then in units of ten thousand ("1.5w"). */
    @JvmStatic
    fun formatSales(sales: Int): String =
        if (sales < 10000) sales.coerceAtLeast(0).toString()
        else "%.1fw".format(Locale.ROOT, sales / 10000.0).replace(".0w", "w")
}
