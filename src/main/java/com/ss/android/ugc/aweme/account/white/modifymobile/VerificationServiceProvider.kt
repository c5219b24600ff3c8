/*
 * Supplies the verification service as a zero-argument function, so it fits wherever a function
 * returning that service is expected. Each invoke asks ModuleStore again, unless a Robust patch
 * supplies the result.
 */
package com.ss.android.ugc.aweme.account.white.modifymobile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.IVerificationService
import com.ss.android.ugc.aweme.ModuleStore

object VerificationServiceProvider : Function0<IVerificationService> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): IVerificationService {
        // Passes an empty argument array because invoke takes no parameters.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50391)
        if (result.isSupported) {
            return result.result as IVerificationService
        }
        return ModuleStore.getVerificationService()
    }
}
