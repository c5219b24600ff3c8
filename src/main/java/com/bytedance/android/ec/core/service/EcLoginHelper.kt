package com.bytedance.android.ec.core.service

import android.app.Activity
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.user.UserManager

/** The shop's view of the app's account: who is signed in, and sign-in with a follow-up. */
object EcLoginHelper {
    @JvmStatic
    fun isLogin(): Boolean = UserManager.inst().isLogin

    @JvmStatic
    fun getUserId(): String? = if (isLogin()) UserManager.inst().curUserId else null

    @JvmStatic
    fun getSecUserId(): String? = if (isLogin()) UserManager.inst().curSecUserId else null

    /** Asks for sign-in; onLogin runs once the user is signed in (at once when already). */
    @JvmStatic
    fun login(activity: Activity, enterFrom: String?, enterMethod: String?, onLogin: () -> Unit) {
        LoginHelper.login(activity, enterFrom, enterMethod, object : ResultCallback {
            override fun onResultOK() {
                onLogin()
            }
        })
    }
}
