/*
 * Error side of the sync subscription: reports failure to the listener with a fixed message and
 * false, then passes the throwable to ExceptionReporter.
 */
package com.ss.android.ugc.aweme.familiar.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

import io.reactivex.functions.Consumer

class  SyncFailureConsumer(private val listener: SyncResultListener) : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        // A patch claiming the call skips both steps.
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 95906).isSupported) {
            return
        }
        listener.onSyncResult("同步失败", false)
        ExceptionReporter.report(e)
    }
}
