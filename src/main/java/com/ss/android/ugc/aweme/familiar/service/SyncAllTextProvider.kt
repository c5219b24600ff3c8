/*
 * Supplies the "sync all" prompt text as a no-argument function object, so SyncDuoshanServiceImpl
 * can hand it straight to lazy. A non-empty DuoshanSyncSetting.syncAllText wins; otherwise the
 * bundled sync_to_duoshan_all_text resource is returned.
 */
package com.ss.android.ugc.aweme.familiar.service

import android.text.TextUtils

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting

object  SyncAllTextProvider : () -> String {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    override fun invoke(): String {
        // When a Robust hot patch claims this call, its result is returned and the setting is
        // never read.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95903)
        if (result.isSupported) {
            return result.result as String
        }
        if (TextUtils.isEmpty(DuoshanSyncSetting.syncAllText)) {
            return AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_all_text)
        }
        else {
            return DuoshanSyncSetting.syncAllText
        }
    }
}
