/*
 * Provides a single request parameter, is_vcd, unless a PatchProxy patch supplies the map.
 */
package com.ss.android.ugc.aweme.account.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.vcd.VcdHelper

class VcdParams : RequestParams{
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun buildParams(): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49445)
        return if (result.isSupported) result.result as Map<String, String>
        else {
            // VcdHelper.isVcdEnabled() is read on each buildParams call, so the value follows the
            // current state: "1" when enabled, "0" otherwise.
            mutableMapOf<String, String>("is_vcd" to (if (VcdHelper.isVcdEnabled()) "1" else "0"))
        }
    }

}
