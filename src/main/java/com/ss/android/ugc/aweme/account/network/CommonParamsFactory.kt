/*
 * Supplies request parameters as a Function0, so it can be passed where a () -> VcdParams is
 * expected; unpatched, each invoke returns a fresh VcdParams.
 */
package com.ss.android.ugc.aweme.account.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CommonParamsFactory : Function0<VcdParams> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VcdParams {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49423)
        return if (result.isSupported) result.result as VcdParams
        else VcdParams()
    }
}
