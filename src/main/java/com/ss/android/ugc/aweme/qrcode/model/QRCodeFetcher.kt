/*
 * Loads the QR code icon response off the calling thread. fetch hands a new QRCodeFetchTask,
 * together with the mHandler inherited from BaseModel, to the shared TaskExecutor. The task's call
 * returns whatever QRCodeApi.fetchQRCodeIcon returns, or the patched result when its redirect
 * reports support.
 */
package com.ss.android.ugc.aweme.qrcode.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.qrcode.api.QRCodeApi

import java.util.concurrent.Callable

class QRCodeFetcher : BaseModel<QRCodeIconResponse?>() {

    class QRCodeFetchTask : Callable<QRCodeIconResponse?> {
        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }

        override fun call(): QRCodeIconResponse? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 162010)
            return if (result.isSupported) {
                (result.result as QRCodeIconResponse?)
            } else QRCodeApi.fetchQRCodeIcon()
        }
    }

    fun fetch() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 162011).isSupported) return
        // A new task is created on every call, so repeated fetch calls each send their own
        // request.
        TaskExecutor.getInstance().submit(mHandler, QRCodeFetchTask(), 0)
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
