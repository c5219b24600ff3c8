/*
 * Hosts the login flow. On a fresh start with no requested page, it asks LoginService whether the
 * half-screen one-key page may show, then opens either that page or the full one-key page.
 * createFragment builds each step: the half-screen step gets its own fragment, and
 * AccountFlowFragmentFactory builds the others. When the flow completes, onFlowCompleted records
 * the login if a user is now signed in. Once the activity is finishing, onDestroy reports success
 * or failure to the account listeners, based on the flag that onFlowCompleted set.
 */
package com.ss.android.ugc.aweme.account.white.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.account.login.LoginManager
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.view.AccountLoadingView
import com.ss.android.ugc.aweme.account.white.common.AccountFlowActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginHalfScreenFragment
import com.ss.android.ugc.aweme.services.LoginService
import com.ss.android.ugc.aweme.user.UserManager
import io.reactivex.disposables.Disposable

/**
 * The login host: one-key login first (which falls back to the SMS login without a SIM number), as
 * a half screen when LoginService allows it, or the page named by "current_show_page". A finished login is recorded (LoginManager) and reported
 * to the account listeners (IAccountService.ACTION_LOGIN); leaving without one reports a cancel.
 */
class DYLoginActivity : AccountFlowActivity() {
    /**
     * Created lazily by getDialog and then kept for the activity's lifetime.
     */
    private var loadingDialog: StatusDialog? = null
    /**
     * Set only in onFlowCompleted. It stays false if the user leaves before the flow completes,
     * and onDestroy reports that as a failure.
     */
    private var loggedIn = false

    fun getDialog(): Dialog? {
        if (loadingDialog == null) {
            loadingDialog = StatusDialog(this, AccountLoadingView(this))
        }
        return loadingDialog
    }

    /**
     * The subscription to the half-screen check. It is disposed in onDestroy so that a late answer
     * is dropped.
     */
    private var halfScreenCheck: Disposable? = null

    /**
     * The first page comes from the "current_show_page" extra. NONE means no page was requested,
     * and onCreate then picks one.
     */
    override fun firstStep(extras: Bundle): Int = extras.getInt("current_show_page", LoginScene.NONE.value)

    /** Without a page named, the half-screen one-key login shows when LoginService allows it, else the full one. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state or when an extra names a page, so the choice is
        // made only on a fresh start with no page given.
        if (savedInstanceState == null && firstStep(extras) == LoginScene.NONE.value) {
            // An error from the check counts as false, so the full one-key page shows instead.
            halfScreenCheck = LoginService().canShowOneKeyLoginHalfScreen().onErrorReturnItem(false).subscribe { show ->
                val args = Bundle(extras)
                // The answer reaches the step as "use_one_key_login_half_screen_force". Comparing
                // with true also treats a null answer as false.
                args.putBoolean("use_one_key_login_half_screen_force", show == true)
                showStep(if (show == true) LoginScene.ONE_KEY_LOGIN_HALF_SCREEN.value else LoginScene.ONE_KEY_LOGIN.value, args)
            }
        }
    }

    override fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment =
        if (step == LoginScene.ONE_KEY_LOGIN_HALF_SCREEN.value) OneKeyLoginHalfScreenFragment()
        else AccountFlowFragmentFactory.createFragmentForStep(LoginScene.fromValue(step))

    override fun onFlowCompleted(result: Bundle) {
        // Read from UserManager rather than from the result bundle, so the flag reflects whether a
        // user is actually signed in now.
        loggedIn = UserManager.inst().isLogin()
        if (loggedIn) {
            val user = UserManager.inst().curUser
            val platform = result.getString("platform")
            // methodOf turns the result's login path into a login method. The avatar is the first
            // thumbnail URL, or null when the user has none.
            LoginManager.recordLogin(user.uid, methodOf(result.getString("login_path")), platform, user.nickname,
                user.avatarThumb?.urlList?.firstOrNull())
        }
        super.onFlowCompleted(result)
    }

    override fun onDestroy() {
        // Stops a pending half-screen check so that its answer is dropped.
        halfScreenCheck?.dispose()
        super.onDestroy()
        // Reported only when finishing. A configuration change that recreates the activity reports
        // nothing.
        if (isFinishing) {
            AccountService.notifyResult(IAccountService.ACTION_LOGIN,
                if (loggedIn) IAccountService.RESULT_SUCCESS else IAccountService.RESULT_FAIL, null)
        }
    }

    /**
     * Both one-key variants map to PHONE_ONE_KEY. A null or unknown path gives DEFAULT.
     */
    private fun methodOf(loginPath: String?): LoginMethodName = when (loginPath) {
        "one_login", "one_login_half_screen" -> LoginMethodName.PHONE_ONE_KEY
        "phone_sms" -> LoginMethodName.PHONE_SMS
        "phone_password" -> LoginMethodName.PHONE_NUMBER_PASS
        "third_party_auth" -> LoginMethodName.THIRD_PARTY
        else -> LoginMethodName.DEFAULT
    }

    companion object {
        /** Opens the login with the entry it was asked from. */
        @JvmStatic
        fun start(activity: Activity, enterFrom: String?, enterMethod: String?, extra: Bundle?) {
            val intent = Intent(activity, DYLoginActivity::class.java)
            extra?.let { intent.putExtras(it) }
            // Put after the extra bundle, so these values override any same-named keys in it.
            // Missing values are stored as empty strings, so both keys are always present.
            intent.putExtra("enter_from", enterFrom ?: "")
            intent.putExtra("enter_method", enterMethod ?: "")
            activity.startActivity(intent)
        }
    }
}
