// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.util.IESUIUtils), which no registry serves.
// Formats counts for display the way the kit shows them in Chinese: 1.2万, 3.4亿.
package com.bytedance.ies.uikit.util

import java.math.RoundingMode
import java.text.DecimalFormat

object IESUIUtils {

    /** count as shown: below 10000 as is, else in 万 (10^4) or 亿 (10^8) with one decimal, cut down. */
    @JvmStatic
    fun getDisplayCountChinese(count: Long): String {
        val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return when {
            count < 10_000L -> count.toString()
            count < 100_000_000L -> format.format(count / 10_000.0) + "万"
            else -> format.format(count / 100_000_000.0) + "亿"
        }
    }
}
