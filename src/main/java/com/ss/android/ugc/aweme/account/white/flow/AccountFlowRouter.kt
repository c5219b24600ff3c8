/*
 * Routes account login and bind results. On failure, startFlow picks one flow object from the
 * error code, the login step and the extra JSON, then lets the fragment consume the extra data
 * before the flow's dialog is shown. On success, the handlers store the user info and post the
 * fragment's argument bundle to the activity-scoped ActionResultModel's completion LiveData, which
 * is how the result leaves this router. The login handler adds login metadata to that bundle and
 * keeps the multi-account uid list. requestCode is shared singleton state that each startFlow call
 * overwrites.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.meituan.robust.ChangeQuickRedirect
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.impl.d
import com.bytedance.sdk.account.l.a_2
import com.ss.android.account.b_2
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager
import com.ss.android.ugc.aweme.account.util.AccountPrefs
import com.ss.android.ugc.aweme.account.white.bindflow.BaseAccountFlow
import com.ss.android.ugc.aweme.account.white.bindflow.BindEmptyCheckStep
import com.ss.android.ugc.aweme.account.white.flow.bindflow.BindStep
import com.ss.android.ugc.aweme.account.white.bindflow.BindingFlowController
import com.ss.android.ugc.aweme.account.white.bindflow.DeactivateFlow
import com.ss.android.ugc.aweme.account.white.bindflow.ErrorDialogAction
import com.ss.android.ugc.aweme.account.white.bindflow.FindPasswordPrompt
import com.ss.android.ugc.aweme.account.white.bindflow.OneKeyBindPrompt
import com.ss.android.ugc.aweme.account.white.bindflow.OneKeyLoginStep
import com.ss.android.ugc.aweme.account.white.bindflow.PhoneBindStep
import com.ss.android.ugc.aweme.account.white.bindflow.SecInfoVerifyAction
import com.ss.android.ugc.aweme.account.white.bindflow.UnusableCheckStep
import com.ss.android.ugc.aweme.account.white.bindflow.UpdateDialogStep
import com.ss.android.ugc.aweme.account.white.bindflow.UpsmsLoginAction
import com.ss.android.ugc.aweme.account.white.bindflow.VerifyUnreliableDeviceAction
import com.ss.android.ugc.aweme.account.white.common.ActionResultModel
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.user.AccountInfo
import com.ss.android.ugc.aweme.user.UserManager
import org.json.JSONObject

object AccountFlowRouter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    private const val debugEnabled = false

    /**
     * Holds the code from the most recent startFlow call only, because the router is a
     * process-wide object.
     */
    var requestCode: Int = 0

    fun startFlow(
        fragment: BaseAccountFlowFragment,
        code: Int,
        errorMsg: String,
        loginType: AccountPageType,
        step: LoginScene,
        extra: JSONObject?
    ) {
        requestCode = code
        
        // Branches are tested top to bottom and the first match wins, so their order matters. For
        // example, ONE_KEY_BIND with code 1057 skips the first branch and reaches
        // BindingFlowController, unless extra has is_get_token_failed true, which goes to
        // OneKeyLoginStep first. Code 1039 leads to VerifyUnreliableDeviceAction only under
        // PHONE_PASSWORD_LOGIN; under any other step it falls through to UpdateDialogStep.
        val flow: BaseAccountFlow = when {
            step == LoginScene.ONE_KEY_BIND && code != 1057 -> PhoneBindStep(fragment)
            extra?.optBoolean("is_get_token_failed") == true -> OneKeyLoginStep(fragment, step, extra)
            code == 2030 -> UpsmsLoginAction(fragment, step, extra)
            code == 1057 -> BindingFlowController(fragment, loginType, extra)
            code == 2015 -> BindStep(fragment, loginType, step, extra)
            code == 2003 -> ErrorDialogAction(fragment, errorMsg)
            code == 2004 -> ErrorDialogAction(fragment, errorMsg)
            code == 2027 || code == 2028 -> BindEmptyCheckStep(fragment, errorMsg)
            code == 1075 -> {
                // A null extra gives 0 and an empty token. An extra that lacks either key makes
                // org.json's getLong or getString throw JSONException.
                val time = extra?.getLong("cancel_time") ?: 0L
                val message = extra?.getString("token") ?: ""
                DeactivateFlow(fragment, time, message)
            }
            code == 1034 -> FindPasswordPrompt(fragment, errorMsg)
            step == LoginScene.PHONE_PASSWORD_LOGIN && code == 1039 -> VerifyUnreliableDeviceAction(fragment)
            code == 2001 -> OneKeyBindPrompt(fragment, extra)
            code == 1091 || code == 1093 -> SecInfoVerifyAction(fragment, code, extra)
            (step == LoginScene.ONE_KEY_LOGIN || step == LoginScene.PHONE_SMS_LOGIN) && code == 2052 -> UnusableCheckStep(fragment, step, extra)
            else -> UpdateDialogStep(fragment, code, errorMsg, loginType, extra)
        }
        // The fragment gets first chance at the extra data, or at an empty JSONObject when extra
        // is null; a true return means it handled the data, and no dialog is shown.
        if (flow.fragment.handleExtraData(extra ?: JSONObject())) {
            return
        }
        flow.showDeactivateDialog()
    }


    fun onLoginSuccess(
        fragment: BaseAccountFlowFragment, loginType: AccountPageType, step: LoginScene, data: JSONObject?,
        userInfo: a_2
    ) {
        ModuleStore.setUserInfo(userInfo)
        val session = d.a(ModuleStore.getContext())
        session.a(UserManager.inst().curUserId)
        if (userInfo is b_2) {
            // 记录登录账号，供多账号切换使用
            val accountInfo = AccountInfo.fromTTUser(userInfo)
            // Both branches only log. In each case the account is then recorded and moved to the
            // front below.
            if (MultiAccountManager.uidList.contains(accountInfo.uid)) {
                ExceptionReporter.log(2, "MultiAccounts", "updateAfterLogin login old user not record with appid(${accountInfo.appId}) uid(${accountInfo.uid}) nickName(${accountInfo.nickName})")
            } else {
                ExceptionReporter.log(2, "MultiAccounts", "updateAfterLogin with appid(${accountInfo.appId}) uid(${accountInfo.uid}) nickName(${accountInfo.nickName})")
            }
            // The new uid goes first and distinct keeps the first occurrence, so a returning
            // account moves to the front. For example, [B, A] plus login A gives [A, B, A], then
            // [A, B].
            val uidList = ArrayList<String>()
            uidList.add(accountInfo.uid)
            uidList.addAll(MultiAccountManager.uidList)
            MultiAccountManager.uidList = uidList.distinct()
            MultiAccountManager.accountMap[accountInfo.uid] = accountInfo
            // Storage is written after the in-memory map and list are updated, so the saved uid
            // list matches the deduplicated one.
            MultiAccountManager.storage.saveAccountInfo(accountInfo)
            MultiAccountManager.storage.saveUidList(MultiAccountManager.uidList)
        }
        AccountPrefs.setAcceptTermPrivacy(true)
        // Uses a fresh Bundle when the fragment has no arguments.
        val bundle = fragment.arguments ?: Bundle()
        // With no attached activity, nothing is posted and observers never receive the completion.
        fragment.activity?.apply {
            // The model is scoped to the activity, so any observer in that activity gets the
            // bundle.
            val liveData = ViewModelProviders.of(this).get(ActionResultModel::class.java).completionLiveData
            // The force flag stays true only when the step is ONE_KEY_LOGIN_HALF_SCREEN and the
            // flag was already set; otherwise it is written as false.
            bundle.putBoolean("use_one_key_login_half_screen_force", step == LoginScene.ONE_KEY_LOGIN_HALF_SCREEN && bundle.getBoolean("use_one_key_login_half_screen_force", false))
            bundle.putBoolean("is_trusted_env_login", step == LoginScene.TRUSTED_ENV_LOGIN)
            // getPlatform reads "platform" from this same bundle before it is overwritten here.
            bundle.putString("platform",getPlatform(step,bundle))
            // 添加登录链路标识
            bundle.putString("login_path",getLoginPath(step))
            if (ModuleStore.getAccountService().getLoginParam()?.onlyLogin == true) {
                bundle.putBoolean("only_login",true)
            }
            bundle.putInt("user_mode",0)
            // postValue delivers on the main thread. If several values are posted before dispatch,
            // only the latest reaches observers.
            liveData.postValue(bundle)
        }
    }

    /**
     * Marks the current user as phone-bound. A missing "mobile" entry leaves bindPhone as an empty
     * string.
     */
    fun onOneKeyBindSuccess(fragment: BaseAccountFlowFragment, loginType: AccountPageType, step: LoginScene, data: JSONObject?,
                              userInfo: a_2) {
        ModuleStore.setUserInfo(userInfo)
        ModuleStore.getCurUser().isPhoneBinded = true
        ModuleStore.getCurUser().bindPhone = userInfo.b["mobile"]?.d ?: ""
        val bundle = fragment.arguments ?: Bundle()
        fragment.activity?.apply {
            val liveData = ViewModelProviders.of(this).get(ActionResultModel::class.java).completionLiveData
            // Follows the same pattern as the login half-screen flag: it stays true only for
            // ONE_KEY_BIND when already true.
            bundle.putBoolean(
                "one_key_bind_half_screen_force",
                step == LoginScene.ONE_KEY_BIND && bundle.getBoolean("one_key_bind_half_screen_force", false)
            )
            liveData.postValue(bundle)
        }
    }


    /**
     * Stores the user info and posts the argument bundle unchanged, without the account
     * bookkeeping or metadata that onLoginSuccess adds.
     */
    fun onPostOnly(
        fragment: BaseAccountFlowFragment, loginType: AccountPageType, step: LoginScene, data: JSONObject?,
        userInfo: a_2
    ) {
        ModuleStore.setUserInfo(userInfo)
        val bundle = fragment.arguments ?: Bundle()
        fragment.activity?.apply {
            val liveData = ViewModelProviders.of(this).get(ActionResultModel::class.java).completionLiveData
            liveData.postValue(bundle)
        }
    }

    // 获取各登录场景的平台标识
    private fun getPlatform(step: LoginScene, bundle: Bundle?): String {
        // Third-party and forced-bind steps keep the platform already in the bundle, or "NONE"
        // when it is absent or the bundle is null; all other steps report "mobile".
        return when(step) {
            LoginScene.THIRD_PARTY_LOGIN, LoginScene.PHONE_FORCE_BIND,LoginScene.ONE_KEY_FORCE_BIND -> {
                bundle?.getString("platform") ?: "NONE"
            }
            else -> "mobile"
        }
    }

    // 获取各登录场景的登录链路
    private fun getLoginPath(step: LoginScene): String {
        // Several steps can share one path; for example, UPSMS_LOGIN and PHONE_SMS_INPUT_SMS both
        // yield "phone_sms". Any step not listed yields an empty login_path.
        return when(step) {
            LoginScene.ONE_KEY_LOGIN -> "one_login"
            LoginScene.PHONE_SMS_LOGIN,LoginScene.PHONE_SMS_INPUT_SMS,LoginScene.UPSMS_LOGIN -> "phone_sms"
            LoginScene.PHONE_PASSWORD_LOGIN,LoginScene.FIND_PASSWORD,LoginScene.VERIFY_UNRELIABLE_DEVICE -> "phone_password"
            LoginScene.THIRD_PARTY_LOGIN,LoginScene.PHONE_FORCE_BIND,LoginScene.ONE_KEY_FORCE_BIND -> "third_party_auth"
            LoginScene.TRUSTED_ENV_LOGIN -> "monitor_login_verified_env"
            LoginScene.ONE_KEY_LOGIN_HALF_SCREEN -> "one_login_half_screen"
            else -> ""
        }
    }
}
