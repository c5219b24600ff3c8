/*
 * Maps a step of the password-change flow to a new fragment for it: the password step and the
 * verify step each get their own fragment.
 */
package com.ss.android.ugc.aweme.account.white.updatepassword

import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.password.UpdatePasswordFragment
import com.ss.android.ugc.aweme.account.white.password.VerifyPasswordFragment

object UpdatePasswordFragmentFactory {

    fun createFragment(step: LoginScene): BaseAccountFlowFragment {
        return when (step) {
            LoginScene.UPDATE_PASSWORD_PASSWORD -> UpdatePasswordFragment()
            LoginScene.UPDATE_PASSWORD_VERIFY -> VerifyPasswordFragment()
            else -> UpdatePasswordFragment()
        }
    }
}
