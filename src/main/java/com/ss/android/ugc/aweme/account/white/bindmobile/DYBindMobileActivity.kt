package com.ss.android.ugc.aweme.account.white.bindmobile

import android.os.Bundle
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.account.white.common.AccountFlowActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.settings.EnableDouyinOneKeyLoginAndBind
import com.ss.android.ugc.aweme.user.UserManager

/**
 * The phone-binding host: one-key binding when it is enabled (it falls back to the SMS binding
 * without a SIM number), else the SMS binding, or the page named by "current_show_page". The
 * outcome goes to the account listeners (IAccountService.ACTION_BIND_MOBILE) with the bound number.
 * The starting extras are also the parameters of an authorising app ("auth_login").
 */
class DYBindMobileActivity : AccountFlowActivity() {
    private var bound = false

    fun getAuthBundle(): Bundle = extras

    fun getAuthParams(): Bundle = extras

    fun getAuthRequestBundle(): Bundle = extras

    fun getExtra(): Bundle = extras

    override fun firstStep(extras: Bundle): Int = extras.getInt("current_show_page",
        if (EnableDouyinOneKeyLoginAndBind.isEnableOneKeyBind) LoginScene.ONE_KEY_BIND.value else LoginScene.PHONE_BIND.value)

    override fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment =
        BindFragmentFactory.createFragment(LoginScene.fromValue(step), args)

    override fun onFlowCompleted(result: Bundle) {
        bound = UserManager.inst().isLogin() && UserManager.inst().curUser.isPhoneBinded
        super.onFlowCompleted(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            AccountService.notifyResult(IAccountService.ACTION_BIND_MOBILE,
                if (bound) IAccountService.RESULT_SUCCESS else IAccountService.RESULT_FAIL,
                if (bound) UserManager.inst().curUser.bindPhone else null)
        }
    }
}
