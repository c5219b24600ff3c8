/*
 * Resolves a name to its theme-specific variant by reading the light-theme setting on each call.
 */
package com.ss.android.ugc.aweme.music.theme

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.setting.AwemeSettings2

/**
 * Appends the "_black" suffix to a name unless the light theme is active.
 */
object ThemeNameResolver
{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun withThemeSuffix(name: String?): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name), this, changeQuickRedirect, false, 142807)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // For example, "cover" stays "cover" under the light theme and becomes "cover_black"
        // otherwise. A null name yields "null_black", because the template renders null as text.
        return if (AwemeSettings2.isLightTheme()) name
        else "${name}_black"
    }
}
