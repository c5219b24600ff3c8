/*
 * Chooses which bind-flow fragment to create for a LoginScene step, and two Bundle flags can
 * override the step. The when branches are tested in order and the first match wins. For
 * ONE_KEY_BIND, the half-screen flag beats the jump-over flag, which beats the plain one-key
 * fragment. For every other step, the jump-over flag is checked before the step itself.
 */
package com.ss.android.ugc.aweme.account.white.bindmobile

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindAfterThirdPartyLoginFragment
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindFragment
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindHalfScreenFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindAfterThirdPartyLoginFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindInputPhoneFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindInputSmsFragment

object BindFragmentFactory {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Example: ONE_KEY_BIND with both flags true yields OneKeyBindHalfScreenFragment. Null args
     * makes every flag check false, so only the step decides.
     */
    fun createFragment(step: LoginScene, args: Bundle?): BaseAccountFlowFragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(step, args), this, patchRedirect, false, 50233)
        if (result.isSupported) {
            return result.result as BaseAccountFlowFragment
        }
        return when {
            step == LoginScene.ONE_KEY_BIND && args?.getBoolean("one_key_bind_half_screen_force") == true -> {
                OneKeyBindHalfScreenFragment()
            }
            // 一键绑定适配第三方登录过后
            step == LoginScene.ONE_KEY_BIND && args?.getBoolean("the_flow_can_be_jumped_over") == true -> {
                OneKeyBindAfterThirdPartyLoginFragment()
            }
            step == LoginScene.ONE_KEY_BIND -> {
                OneKeyBindFragment()
            }

            // 输入手机号适配第三方登录过后
            // the flow can be jumped over, for third-party login.
            args?.getBoolean("the_flow_can_be_jumped_over") == true -> {
                PhoneSmsBindAfterThirdPartyLoginFragment()
            }

            step == LoginScene.PHONE_SMS_BIND_PHONE -> {
                PhoneSmsBindInputPhoneFragment()
            }

            step == LoginScene.PHONE_SMS_BIND_SMS -> {
                PhoneSmsBindInputSmsFragment()
            }

            else -> {
                // Any step not matched above, with the jump-over flag absent or false, gets this
                // fragment.
                PhoneSmsBindFragment()
            }
        }
    }

}
