/*
 * Connects the account SDK's twice-verify flow to this app by installing a VerifyApi and a white
 * tint config on the shared TwiceVerifyManager the first time the object is used. When the SDK
 * asks for a code, VerifyApi moves to the UI thread and starts face-live verification for the
 * current user through FaceLiveStarter. FaceLiveProxyCallback turns the detection result into a
 * FaceLiveResult, and FaceLiveResultHandler then has the server check the order number before the
 * SDK callback gets success or an error. If the face component cannot load, the flow falls back to
 * the SDK's own dialog via startVerify with the "block-sms" decision config. The loadingPopup
 * field is shared state between the SDK's open and close calls.
 */
package com.ss.android.ugc.aweme.twiceverify

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import bolts.Task
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.bytedance.sdk.account.twice_verify.TwiceVerifyApi
import com.bytedance.sdk.account.twice_verify.TwiceVerifyConfig
import com.bytedance.sdk.account.twice_verify.TwiceVerifyDialog
import com.bytedance.sdk.account.twice_verify.TwiceVerifyManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.constants.CommonConstants
import com.ss.android.ugc.aweme.FaceLiveResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.VerifyResponse
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.services.UserService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * A singleton, so the init block below runs once, on first access, before any member is used.
 */
object AwemeTwiceVerifyManager {

    /**
     * Every method passes this to PatchProxy.proxy. When the redirect reports isSupported, the
     * method returns the redirect's result instead of running its own body. Several nested classes
     * skip the proxy call entirely while this is null.
     */
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Written by VerifyApi.open and cleared by VerifyApi.close, so at most one popup is tracked at
     * a time.
     */
    @JvmStatic
    var loadingPopup: PopupWindow? = null

    /**
     * Because this runs on first access, calling startVerify or anything else here has already set
     * VerifyApi as the SDK's api before any dialog appears.
     */
    init {
        TwiceVerifyManager.getInstance().api = VerifyApi()
        val config = TwiceVerifyConfig()
        config.tintColor = Color.WHITE
        TwiceVerifyManager.getInstance().config = config
    }


    /**
     * Returns a cold Single: no dialog is shown until someone subscribes. It emits "success" on
     * success, or an ApiServerException that carries the SDK's error code.
     */
    @JvmStatic
    fun startVerify(activity: Activity, decisionConfig: String?, fromModule: String?): Single<String> {
        PatchProxy.proxy(arrayOf(activity, decisionConfig, fromModule), this, patchRedirect, false, 59953).takeIf { it.isSupported }?.let { return it.result as Single<String> }
        // Example: decisionConfig "block-sms" and fromModule "fallback" give
        // "decisionConfig:block-sms fromModule:fallback". The success log reuses this string.
        val logInfo = "decisionConfig:$decisionConfig fromModule:$fromModule"
        ExceptionReporter.log(3, "AwemeTwiceVerifyManager", logInfo)
        // subscribeOn the main thread makes the dialog get built on the main thread. doOnError
        // only logs and still passes the error downstream.
        return Single.create<String>(VerifySubscriber(activity, decisionConfig, logInfo))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorLogger(logInfo))
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 59954).takeIf { it.isSupported }?.let { return it.result as Boolean }
        // True only when the calling thread's looper is the main looper. Threads with no looper
        // get null, which never matches.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Logs the throwable at level 4 as a side effect and does not consume or change the error.
     */
    private class ErrorLogger(private val s: String) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "plugin not install for first install:$throwable")
        }

    }

    /**
     * Each subscription shows a new TwiceVerifyDialog, so subscribing twice opens two dialogs.
     */
    private class VerifySubscriber(private val activity: Activity,
                                   private val decisionConfig: String?,
                                   private val logInfo: String) : SingleOnSubscribe<String> {
        override fun subscribe(e: SingleEmitter<String>) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 59950).isSupported) {
                return
            }
            val twiceVerifyManager: TwiceVerifyManager = TwiceVerifyManager.getInstance()

            // Bridges the SDK's result callbacks to the emitter. The isDisposed checks avoid
            // emitting to a subscriber that has already gone.
            val listener = object : TwiceVerifyManager.TwiceVerifyResultListener {
                override fun onVerifySuccess() {
                    if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 59948).isSupported) {
                        return
                    }
                    ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "verify success:$logInfo")
                    if (!e.isDisposed)
                        e.onSuccess("success")
                }

                override fun onVerifyFail(errCode: Int, errMsg: String?) {
                    if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(errCode, errMsg), this, patchRedirect, false, 59949).isSupported) {
                        return
                    }
                    if (!e.isDisposed) {
                        // The code travels inside ApiServerException so subscribers can read
                        // errCode. errMsg may be null.
                        val error = ApiServerException(errCode)
                        error.setErrorMsg(errMsg)
                        e.onError(error)
                    }
                }
            }
            twiceVerifyManager.checkInit()
            twiceVerifyManager.checkInit()
            // subscribe returns right after showing the dialog. The emitter is completed later,
            // only through the listener, when the user finishes or fails verification.
            val clickListener = TwiceVerifyManager.TwiceVerifyClickListener(twiceVerifyManager, activity, decisionConfig, null, listener)
            TwiceVerifyDialog(activity, clickListener).show()
        }

    }

    //兜底
    private class VerifyFailureCallback(private val callback: TwiceVerifyApi.VerifyCallback?) : Consumer<Throwable> {
        /**
         * Any failure of the fallback Single becomes callback.onError with the text "fallback
         * error cause:" plus the throwable. With a null callback, nothing happens.
         */
        override fun accept(t: Throwable?) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 59927).isSupported) {
                return
            }
            if (callback != null) {
                callback.onError("fallback error cause:$t")
            }
        }

    }

    private class VerifySuccessCallback(private val callback: TwiceVerifyApi.VerifyCallback?) : Consumer<String> {
        /**
         * The emitted string is ignored; any success leads to onSuccess.
         */
        override fun accept(t: String?) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 59926).isSupported) {
                return
            }
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }

    /**
     * Handles the FaceLiveResult produced by commonCallback. orderNo is the reqOrderNo from face
     * detection and is what the server check below verifies.
     */
    private class FaceLiveResultHandler(
            private val proxy: FaceLiveProxyCallback,
            private val orderNo: String?
    ) : Consumer<FaceLiveResult> {

        override fun accept(result: FaceLiveResult) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(result), this, patchRedirect, false, 59930).isSupported) {
                return
            }
            // Only these two subtypes are handled. Any other FaceLiveResult is dropped without
            // calling the callback.
            if (result is FaceLiveResult.FaceLiveSuccess) {
                val callback = proxy.starter.callback
                val activity = proxy.starter.activity

                // Success on the device is not final: the server must confirm the order for the
                // starter's decision before onSuccess is called, through FaceLiveSuccessHandler.
                AccountProxyService.get()
                        .twoStepVerificationService()
                        .verifyFaceLiveResult(null, proxy.starter.decision, "", orderNo)
                        .subscribe(FaceLiveSuccessHandler(callback, activity),
                                FaceLiveErrorHandler(activity, callback))


            } else if (result is FaceLiveResult.FaceLiveError) {
                val callback = proxy.starter.callback
                // Example: code 3 with msg "timeout" reaches the callback as "code:3,msg:timeout".
                callback?.onError("code:${result.code}," + "msg:${result.msg}")
            }
        }

    }

    /**
     * Subscribe后的
     * 1.错误回调
     * 2.成功回调
     * 3.toast提示
     */
    private class FaceLiveSuccessHandler(private val callback: TwiceVerifyApi.VerifyCallback?,
                                         private val activity: Activity)
        : Consumer<VerifyResponse> {
        /**
         * Only an exact message of "success" counts. TextUtils.equals treats a null message as
         * unequal, so null falls into the failure branch.
         */
        override fun accept(verifyResponse: VerifyResponse) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(verifyResponse), this, patchRedirect, false, 59932).isSupported) {
                return
            }
            if (TextUtils.equals(verifyResponse.message, "success")) {
                ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "刷脸验证成功")
                callback?.onSuccess()
            } else {
                // errorInfo may be null, which yields a null errorMsg and the generic toast. Both
                // failure branches pass the same generic string to the callback; only the toast
                // text differs.
                val errorMsg = verifyResponse.errorInfo?.errorMsg
                if (errorMsg.isNullOrEmpty()) {
                    ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "刷脸失败-errorMsg 空")
                    DmtToast.makeErrorToast(activity, R.string.error_try_again).show()
                    callback?.onError(activity.getString(R.string.error_try_again))
                } else {
                    ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "刷脸失败($errorMsg)")
                    DmtToast.makeErrorTextToast(activity, errorMsg).show()
                    callback?.onError(activity.getString(R.string.error_try_again))
                }
            }
        }

    }

    /**
     * Runs when the server-check request itself fails rather than returning a response. The user
     * sees a generic toast and the callback gets the same generic message.
     */
    private class FaceLiveErrorHandler(private val activity: Activity,
                                       private val callback: TwiceVerifyApi.VerifyCallback?)
        : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            if (patchRedirect != null && PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 59933).isSupported) {
                return
            }
            ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "刷脸失败-throwable-" + t.message)
            DmtToast.makeErrorToast(activity, R.string.error_try_again).show()
            callback?.onError(activity.getString(R.string.error_try_again))
        }

    }

    /**
     * The SDK calls these overrides: open and close for the loading overlay, getHost for the API
     * base, and both code methods for verification.
     */
    private class VerifyApi :TwiceVerifyApi {
        /**
         * 获取当前登录用户的安全Id，eg.认证
         */
        private fun getSecUid(): String? {
            PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 59944).takeIf { it.isSupported }?.let { return it.result as String }

            // Returns "" when there is no logged-in user or the user has no secUid, so the body
            // itself never yields null.
            val currentUser = fetchCurrentUser()

            return if (currentUser != null && currentUser.secUid != null) {
                currentUser.secUid
            } else {
                ""
            }
        }

        /**
         * 获取当前登录用户信息
         */
        private fun fetchCurrentUser(): User? {
            PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 59940).takeIf { it.isSupported }?.let { return it.result as User? }

            // The safe cast makes a missing service give a null user instead of throwing.
            val userService = UserService.createIUserServicebyMonsterPlugin(false) as IUserService?
            return userService?.currentUser
        }

        /**
         * 关闭loading
         */
        override fun close() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, AwemeTwiceVerifyManager.patchRedirect, false, 59945).isSupported)
                return
            ExceptionReporter.log(3, "AwemeTwiceVerifyManager", "TwiceVerifyManager dismissLoading")
            // Clearing the field after dismiss makes a repeated close log at level 6 instead of
            // dismissing twice. Exceptions from dismiss are reported and swallowed, so the
            // reference is still cleared.
            if (AwemeTwiceVerifyManager.loadingPopup != null) {
                try {
                    AwemeTwiceVerifyManager.loadingPopup?.dismiss()
                } catch (e: Exception) {
                    ExceptionReporter.logException(e)
                }

                AwemeTwiceVerifyManager.loadingPopup = null
            } else {
                ExceptionReporter.log(6, "AwemeTwiceVerifyManager", "TwiceVerifyManager dismissLoading")
            }
        }

        /**
         * 展示loading
         */
        override fun open(activity: Activity?, s: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, s), this, AwemeTwiceVerifyManager.patchRedirect, false, 59947).isSupported)
                return
            ExceptionReporter.log(3, "AwemeTwiceVerifyManager", "TwiceVerifyManager showLoading$s")
            // Uses AppContextHolder's current activity, not the activity argument. If the
            // activity, window or decorView is missing, it returns without a popup, and the later
            // close then takes the level-6 branch.
            val active: Activity = AppContextHolder.getCurrentActivity() ?:
                return
            val window = active.window ?:
                return
            val decorView = window.decorView ?:
                return


            val contentView = LayoutInflater.from(active as Context?).inflate(R.layout.account_twice_verify_loading, null)
            val loadingText = contentView.findViewById<TextView>(R.id.account_twice_verify_loading_text)
            loadingText.visibility = View.VISIBLE
            loadingText.text = s
            // A focusable, full-screen popup that is also touchable, so it takes input over the
            // whole window while loading. Setting the size to -1 repeats MATCH_PARENT.
            val popup = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popup.width = -1
            popup.height = -1
            popup.setBackgroundDrawable(ColorDrawable(active!!.resources.getColor(R.color.account_twice_verify_loading_bg)))
            popup.contentView = contentView
            popup.isTouchable = true
            popup.showAtLocation(decorView, 0, 0, 0)
            // Stored so close can dismiss it. A popup already held here is replaced without being
            // dismissed.
            AwemeTwiceVerifyManager.loadingPopup = popup
        }

        /**
         * The map is ignored: both this and checkVerifyCode go straight to face verification
         * through verify.
         */
        override fun requestVerifyCode(map: HashMap<String, String>?, callback: TwiceVerifyApi.VerifyCallback?) {
            if (PatchProxy.proxy(arrayOf(map, callback), this, AwemeTwiceVerifyManager.patchRedirect, false, 59946).isSupported)
                return
            ExceptionReporter.log(3, "AwemeTwiceVerifyManager", "TwiceVerifyManager showCertVerify")
            verify(callback)
        }

        override fun getHost(): String {
            PatchProxy.proxy(arrayOf<Any>(), this, AwemeTwiceVerifyManager.patchRedirect, false, 59943).takeIf { it.isSupported }?.let { return it.result as String }
            // The SDK uses this prefix as the host for its requests.
            return CommonConstants.API_URL_PREFIX_SI
        }

        /**
         * 二次认证
         */
        override fun checkVerifyCode(map: HashMap<String, String>?, callback: TwiceVerifyApi.VerifyCallback?) {
            if (PatchProxy.proxy(arrayOf(map, callback), this, AwemeTwiceVerifyManager.patchRedirect, false, 59939).isSupported)
                return
            ExceptionReporter.log(3, "AwemeTwiceVerifyManager", "TwiceVerifyManager showCertLiveVerify")
            verify(callback)
        }

        /**
         * 刷脸不可用时，短信兜底
         */
        fun fallbackToSms(callback: TwiceVerifyApi.VerifyCallback?) {
            if (PatchProxy.proxy(arrayOf(callback), this, AwemeTwiceVerifyManager.patchRedirect, false, 59941).isSupported)
                return
            // Without a foreground activity the fallback cannot show a dialog, so the error goes
            // straight to the callback.
            val activity: Activity = AppContextHolder.getCurrentActivity() ?: run {
                callback?.onError("PluginNotInstall currentActivity is null")
                return
            }
            // The "block-sms" config makes the SDK dialog handle the fallback. Its outcome is
            // mapped back onto the same callback, and the subscription is not kept.
            startVerify(activity, "block-sms", "fallback")
                    .subscribe(VerifySuccessCallback(callback), VerifyFailureCallback(callback))
        }

        /**
         * 取刷脸sdk统一的入口开始认证
         */
        fun verify(callback: TwiceVerifyApi.VerifyCallback?) {
            if (PatchProxy.proxy(arrayOf(callback), this, AwemeTwiceVerifyManager.patchRedirect, false, 59938).isSupported)
                return

            // Off the main thread, it re-posts itself to the UI thread with bolts Task and
            // returns. The re-posted call then passes this check and runs the rest on the main
            // thread.
            if (!AwemeTwiceVerifyManager.isMainThread()) {
                Task.call(Callable<Void?> {
                    if (AwemeTwiceVerifyManager.patchRedirect != null) {
                        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, AwemeTwiceVerifyManager.patchRedirect, false, 59928)
                        if (proxy.isSupported) {
                            return@Callable proxy.result as Void?
                        }
                    }
                    verify(callback)
                    null
                }, Task.UI_THREAD_EXECUTOR)
                return
            }

            // With no current activity, it returns without calling the callback, so the caller
            // gets no result.
            val activity = AppContextHolder.getCurrentActivity() ?: return
            val secUid = getSecUid() ?: ""

            // Emits a single item on the main thread into FaceLiveStarter. An exception thrown
            // from its accept is routed to the error consumer below, which falls back to SMS only
            // for NoClassDefFoundError and otherwise just logs.
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(FaceLiveStarter(callback = callback,
                            secUid = secUid,
                            api = this,
                            activity = activity,
                            decision = "100000020004"),
                            object : Consumer<Throwable> {
                                override fun accept(throwable: Throwable) {
                                    if (AwemeTwiceVerifyManager.patchRedirect != null) {
                                        val proxy = PatchProxy.proxy(arrayOf<Any>(throwable), this, AwemeTwiceVerifyManager.patchRedirect, false, 59937)
                                        if (proxy.isSupported) {
                                            return
                                        }
                                    }
                                    ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "plugin not install for first install:$throwable")
                                    if (throwable is NoClassDefFoundError)
                                        fallbackToSms(callback)
                                }

                            })
        }

    }

    /**
     * Carries activity, decision and callback so that FaceLiveProxyCallback and the result
     * handlers can reach them later through the starter reference.
     */
    private class FaceLiveStarter(private val api: VerifyApi,
                                  val activity: Activity,
                                  val decision: String,
                                  val callback: TwiceVerifyApi.VerifyCallback?,
                                  private val secUid: String)
        : Consumer<String> {

        @Throws(Exception::class)
        override fun accept(o: String) {
            if (AwemeTwiceVerifyManager.patchRedirect != null && PatchProxy.proxy(arrayOf<Any>(o), this, AwemeTwiceVerifyManager.patchRedirect, false, 59936).isSupported) {
                return
            }
            // The proxy keeps this starter, so the detection result is reported to the same
            // callback and activity that began the flow.
            val proxy = FaceLiveProxyCallback(starter = this)
            // The trailing lambda logs and falls back to SMS verification with the same callback.
            ItemHost.startFaceLive(activity, decision, "account", "sec_verify_account", secUid, "", "", proxy) {
                ExceptionReporter.log(6, "AwemeTwiceVerifyManager", "plugin not install for first install")
                api.fallbackToSms(callback)
            }

        }

    }

    /**
     * 代理跳转刷脸界面，代理刷脸结果
     * 1.成功->再请求校验逻辑
     * 2.错误直接回调统一的handle
     */
    private class FaceLiveProxyCallback(val starter: FaceLiveStarter) : IAwemeCert.FaceLiveProxyCallback {
        /**
         * Left empty: only onDetectFaceLiveFinish moves the flow forward.
         */
        override fun onLiveCertConfirmFinish(errCode: Int, httpCode: Int, errMsg: String?, extra: JSONObject?) {}

        override fun onDetectFaceLiveFinish(errCode: Int, httpCode: Int, errMsg: String?, reqOrderNo: String?, sessionCode: String?, type: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                            arrayOf(errCode, httpCode, errMsg, reqOrderNo, sessionCode, type),
                            this, patchRedirect, false, 59935).isSupported) {
                return
            }
            ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "onDetectFaceLiveFinish errCode($errCode) httpCode($httpCode) errMsg($errMsg) reqOrderNo($reqOrderNo)")

            // commonCallback turns the raw detection outcome into a FaceLiveResult, and reqOrderNo
            // is passed on for the server check. If that stream fails, the error is logged and the
            // callback gets the generic retry message.
            AccountProxyService.get().twoStepVerificationService()
                    .commonCallback(errCode, httpCode, errMsg, reqOrderNo, "AwemeTwiceVerifyManager", starter.activity)
                    .subscribe(FaceLiveResultHandler(this, reqOrderNo), Consumer<Throwable> { t ->
                        FaceLiveFailureConsumer().accept(t)
                        starter.callback?.onError(starter.activity.getString(R.string.error_try_again))
                    })
        }
    }

    /**
     * Only logs. Reporting to the callback is left to the caller, as the lambda that uses this
     * does.
     */
    private class FaceLiveFailureConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ExceptionReporter.log(4, "AwemeTwiceVerifyManager", "刷脸失败-throwable-" + t?.message)

        }

    }

}
