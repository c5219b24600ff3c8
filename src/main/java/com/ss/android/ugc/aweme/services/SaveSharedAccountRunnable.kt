/*
 * Runnable that hands the given SharedAccount.AccountCallback to
 * AccountShareManager.storeAccountShare on whichever thread runs it, unless a patch takes over the
 * call first.
 */
package com.ss.android.ugc.aweme.services

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.SharedAccount
import com.ss.android.ugc.aweme.account.shared.AccountShareManager

class SaveSharedAccountRunnable internal constructor(val config: SharedAccount.AccountCallback) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164992).isSupported) {
            return
        }
        AccountShareManager.storeAccountShare(config)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
