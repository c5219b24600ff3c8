/*
 * Holds a widget's dark and light colours, which are used as the values in a title bar's view
 * style map. toString first consults PatchProxy. Otherwise it returns the same format as the
 * default data class output.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class WidgetColorInfo(
    val darkColor: Int,
    val lightColor: Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61400)
        if (result.isSupported) {
            return result.result as String
        }
        return "WidgetColorInfo(darkColor=$darkColor, lightColor=$lightColor)"
    }
}
