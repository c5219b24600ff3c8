package com.ss.android.ugc.aweme.tools.beautydepencd.config

/**
 * Which region's beauty categories this build shows: D and T are the partner regions; with
 * neither on, the main region's (M) are shown.
 */
object BeautyAbConfig {
    @JvmStatic
    var regionDEnabled: Boolean = false

    @JvmStatic
    var isRegionTEnabled: Boolean = false
}
