/*
 * Clears the account shared with other apps by writing an empty AccountShareInfo to
 * AccountShareManager's share target through the application's ContentResolver. It reports the
 * outcome via an AccountShareCallback that wraps the optional listener.
 */
package com.ss.android.ugc.aweme.services

import android.app.Application
import android.content.ContentResolver
import com.bytedance.sdk.account.share.AccountShareWriter
import com.bytedance.sdk.account.share.model.AccountShareInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.shared.AccountShareManager

class ClearSharedAccountRunnable internal constructor(val listener: ((t:Any) -> Unit)?) : Runnable {
    override fun run() {
        // A supported PatchProxy result means a patch ran instead, so nothing is written here.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164991).isSupported) {
            return
        }
        val manager = AccountShareManager
        val function = listener
        // A second patch check, keyed on AccountShareManager and given the listener, can also
        // replace the write.
        if (!PatchProxy.proxy(arrayOf<Any?>(function), manager, AccountShareManager.changeQuickRedirect, false, 49526).isSupported) {
            val application: Application = ModuleStore.getApplication()
            val contentResolver: ContentResolver = application.contentResolver
            // Overwrite the shared account with an empty record
            AccountShareWriter.insertAccount(manager.getShareTarget(), AccountShareInfo(), contentResolver,
                AccountShareManager.AccountShareCallback(function))
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
