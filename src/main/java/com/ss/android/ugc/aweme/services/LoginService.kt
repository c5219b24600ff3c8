package com.ss.android.ugc.aweme.services

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.onekey.OneLoginManager
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginHalfScreenExperiment
import com.bytedance.keva.Keva
import io.reactivex.Single

/**
 * The login helpers the app's pages use around the login pages: whether the half-screen one-key
 * login may show (the SIM has a number and it was not shown lately), the login with a session
 * another app hands over, and the cached login settings.
 */
class LoginService {
    /** Whether the half-screen one-key login may show now (LoginServiceLambda2 over the last show and the SIM's number). */
    fun canShowOneKeyLoginHalfScreen(): Single<Any> {
        val lastShow = Single.just(Keva.getRepo(OneKeyLoginHalfScreenExperiment.KEVA_REPO_NAME)
            .getLong(OneKeyLoginHalfScreenExperiment.LAST_SHOW_TIME, 0L) as Any)
        val phone = Single.create<Any> { emitter ->
            OneLoginManager.getInstance().setCallback(LoginServiceLambda5(emitter) as com.ss.android.ugc.aweme.account.login.ui.DataCallback<*>
                as com.ss.android.ugc.aweme.account.login.ui.DataCallback<OneLoginPhoneBean>)
            OneLoginManager.getInstance().requestPhoneNumber()
        }
        @Suppress("UNCHECKED_CAST")
        return Single.zip(lastShow, phone, LoginServiceLambda2.instance as io.reactivex.functions.BiFunction<Any, Any, Any>)
    }

    /** Logs in with the answer of a session login (LoginServiceLoginCallback); a failure shows the negative dialog. */
    fun loginWithSession(activity: Activity, answer: ListenableFuture<String>, handler: Handler = Handler(Looper.getMainLooper())) {
        Futures.addCallback(answer, LoginServiceLoginCallback(this, handler, activity), MoreExecutors.directExecutor())
    }

    /** Keeps the login settings of an answer in the account prefs (LoginServiceSettingsCallback). */
    fun cacheLoginSettings(answer: ListenableFuture<String>) {
        Futures.addCallback(answer, LoginServiceSettingsCallback(this), MoreExecutors.directExecutor())
    }

    /** Tells the user the login did not go through. */
    fun showNegativeDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        DmtAlertDialog.AlertDialogBuilder(activity)
            .setMessage(activity.getString(R.string.account_login_failed))
            .setPositiveButton(R.string.account_dialog_ok, null)
            .create()
            .show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The half screen shows again a day after it last showed, and only with the SIM's number. */
        const val SHOW_INTERVAL_MILLIS = 24L * 60 * 60 * 1000

        @JvmStatic
        fun lambdaCanShowOneKeyLoginHalfScreen(lastShowTime: Long, bean: OneLoginPhoneBean): Any =
            !bean.mobile.isNullOrEmpty() && System.currentTimeMillis() - lastShowTime >= SHOW_INTERVAL_MILLIS &&
                ABManager.getInstance().getIntValue(OneKeyLoginHalfScreenExperiment::class.java, true,
                    "guide_user_login_phone_one_key_half_screen", 31744, 0) != OneKeyLoginHalfScreenExperiment.DEFAULT_GROUP

        /** The SIM's number as the phone source's value; none fails the source. */
        @JvmStatic
        fun lambdaNull2(emitter: io.reactivex.SingleEmitter<Any>, bean: OneLoginPhoneBean?) {
            OneLoginManager.getInstance().setCallback(null)
            if (bean != null) {
                emitter.onSuccess(bean)
            } else {
                emitter.tryOnError(IllegalStateException("no SIM number"))
            }
        }
    }
}
