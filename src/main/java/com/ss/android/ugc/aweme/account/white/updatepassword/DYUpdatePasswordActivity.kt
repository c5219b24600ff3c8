package com.ss.android.ugc.aweme.account.white.updatepassword

import android.os.Bundle
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.account.white.common.AccountFlowActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene

/**
 * The set-password host: the new password (UpdatePasswordFragment), then the code sent to the bound
 * phone that confirms it (VerifyPasswordFragment). The outcome goes to the account listeners
 * (IAccountService.ACTION_SET_PASSWORD).
 */
class DYUpdatePasswordActivity : AccountFlowActivity() {
    private var done = false

    override fun firstStep(extras: Bundle): Int =
        extras.getInt("current_show_page", LoginScene.UPDATE_PASSWORD_PASSWORD.value)

    /** The password page posts itself as "current_show_page" once the password is taken: the code page follows. */
    override fun nextStep(result: Bundle): Int {
        val jump = super.nextStep(result)
        if (jump != LoginScene.NONE.value) {
            return jump
        }
        return if (result.getInt("current_show_page") == LoginScene.UPDATE_PASSWORD_PASSWORD.value &&
            currentStep == LoginScene.UPDATE_PASSWORD_PASSWORD.value) {
            LoginScene.UPDATE_PASSWORD_VERIFY.value
        } else {
            LoginScene.NONE.value
        }
    }

    override fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment =
        UpdatePasswordFragmentFactory.createFragment(LoginScene.fromValue(step))

    override fun onFlowCompleted(result: Bundle) {
        done = true
        super.onFlowCompleted(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            AccountService.notifyResult(IAccountService.ACTION_SET_PASSWORD,
                if (done) IAccountService.RESULT_SUCCESS else IAccountService.RESULT_FAIL, null)
        }
    }
}
