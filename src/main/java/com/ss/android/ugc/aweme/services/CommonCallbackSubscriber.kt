/*
 * Turns the outcome of a face-liveness check into one FaceLiveResult for an RxJava Single. It logs
 * the raw values, shows a toast for most failures and emits success only when every check passes.
 * It runs once per subscription, so a Single built on it repeats the logging and toasts for each
 * subscriber.
 */
package com.ss.android.ugc.aweme.services

import android.content.Context
import android.util.Log
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.FaceLiveResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CommonCallbackSubscriber internal constructor(private val tag: String, private val errCode: Int, private val httpCode: Int, private val errMsg: String?, private val reqOrderNo: String?, private val context: Context) : SingleOnSubscribe<FaceLiveResult> {

    override fun subscribe(emitter: SingleEmitter<FaceLiveResult>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 165163).isSupported) {
            return
        }
        ExceptionReporter.log(Log.INFO, tag, "onDetectFaceLiveFinish errCode($errCode) httpCode($httpCode) errMsg($errMsg)" + " reqOrderNo($reqOrderNo)")
        // Checks run in this order and the first match wins. Failures are still delivered through
        // onSuccess as FaceLiveError, so subscribers never see onError from here. For example,
        // errCode 4999 with httpCode 50007 takes this branch and shows no toast.
        if (errCode == 4999) {
            ExceptionReporter.log(Log.INFO, tag, "刷脸界面取消")
            emitter.onSuccess(FaceLiveResult.FaceLiveError(errCode, errMsg))
            return
        } else if (httpCode == 50007) {
            ExceptionReporter.log(Log.INFO, tag, "刷脸失败已达最大限制")
            DmtToast.makeText(context, R.string.account_face_verify_limit).show()
            emitter.onSuccess(FaceLiveResult.FaceLiveError(errCode, "刷脸失败已达最大限制"))
            return
        } else if (reqOrderNo == null || reqOrderNo.length == 0) {
            ExceptionReporter.log(Log.INFO, tag, "reqOrderNo is null")
            DmtToast.makeText(context, R.string.error_try_again).show()
            emitter.onSuccess(FaceLiveResult.FaceLiveError(errCode, "reqOrderNo is null"))
            return
        } else if (errCode != 0) {
            DmtToast.makeText(context, R.string.account_face_verify_failed).show()
            emitter.onSuccess(FaceLiveResult.FaceLiveError(errCode, errMsg))
            return
        }

        // Reached only with errCode 0, httpCode other than 50007 and a non-empty reqOrderNo.
        emitter.onSuccess(FaceLiveResult.FaceLiveSuccess("just for return?"))
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
