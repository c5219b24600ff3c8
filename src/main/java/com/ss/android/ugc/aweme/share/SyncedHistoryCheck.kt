/*
 * A predicate that is true when the DuoshanSyncSetting history flag matches whether SyncTracker
 * says the sync history hint was shown. A Robust hotfix redirect may replace the answer. Both
 * values are read again on each invoke.
 */
package com.ss.android.ugc.aweme.share

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting
import com.ss.android.ugc.aweme.familiar.g.SyncTracker

internal object SyncedHistoryCheck : () -> Boolean {
    // Hotfix redirect hook set by Robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 168079)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val setting = DuoshanSyncSetting.isSyncedHistoryToDuoshan()
        val tracked = SyncTracker.wasSyncHistoryShown()
        // Both true or both false gives true, e.g. not synced and not shown returns true.
        return setting == tracked
    }
}
