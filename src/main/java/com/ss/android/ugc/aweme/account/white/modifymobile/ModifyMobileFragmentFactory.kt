/*
 * Maps each step of the mobile-number change flow to the fragment that shows it. Both input steps
 * get the phone-entry screen, and both verify steps get the code-entry screen. A new fragment is
 * built on every call.
 */
package com.ss.android.ugc.aweme.account.white.modifymobile

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.phone.modifyphone.ModifyMobileInputCodeFragment
import com.ss.android.ugc.aweme.account.white.phone.modifyphone.ModifyMobileInputPhoneFragment

object ModifyMobileFragmentFactory {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun createFragment(step: ModifyMobileStep, arguments: Bundle?): BaseAccountFlowFragment {
        // When a Robust patch is installed for this method, PatchProxy runs it, and its result is
        // returned instead of the code below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(step, arguments), this, changeQuickRedirect, false, 50412)
        if (result.isSupported) {
            return result.result as BaseAccountFlowFragment
        }
        // Input and verify steps share one fragment class per kind, so the step alone does not set
        // which fragment instance is built.
        return when (step) {
            ModifyMobileStep.INPUT_ORIGINAL_NUMBER -> {
                ModifyMobileInputPhoneFragment()
            }
            ModifyMobileStep.INPUT_NEW_NUMBER -> {
                ModifyMobileInputPhoneFragment()
            }
            ModifyMobileStep.VERIFY_ORIGINAL_NUMBER -> {
                ModifyMobileInputCodeFragment()
            }
            ModifyMobileStep.VERIFY_NEW_NUMBER -> {
                ModifyMobileInputCodeFragment()
            }
            else -> {
                ModifyMobileInputCodeFragment()
            }
        }
    }
}
