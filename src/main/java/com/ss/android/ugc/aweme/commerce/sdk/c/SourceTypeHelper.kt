/*
 * Labels the jump source: isApp wins over isH5, and neither gives "native".
 */
package com.ss.android.ugc.aweme.commerce.sdk.c

object SourceTypeHelper {

    /**
     * 跳转来源
     */
    @JvmStatic
    fun resolveSource(isApp: Boolean, isH5: Boolean): String {
        if (isApp) {
            return "app"
        }
        return if (isH5) {
            "h5"
        } else "native"
    }
}
