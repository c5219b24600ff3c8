/*
 * Success side of the sync subscription: forwards the server's status_msg to the listener and
 * reports success only when status_code is 0, so a delivered response with a nonzero code still
 * reports failure.
 */
package com.ss.android.ugc.aweme.familiar.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse

import io.reactivex.functions.Consumer

class  SyncSuccessConsumer(private val listener: SyncResultListener) : Consumer<BaseResponse> {
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun accept(bean: BaseResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 95905).isSupported) {
            return
        }
        listener.onSyncResult(bean.status_msg, bean.status_code == 0)
    }
}
