package com.ss.android.ugc.aweme.account.white.modifymobile

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.common.AccountFlowActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

/**
 * The change-of-number host: verify the current number, then enter and verify the new one
 * (ModifyMobileStep), or the step named by "current_show_page".
 */
class DYModifyMobileActivity : AccountFlowActivity() {
    override fun firstStep(extras: Bundle): Int =
        extras.getInt("current_show_page", ModifyMobileStep.VERIFY_ORIGINAL_NUMBER.value)

    override fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment =
        ModifyMobileFragmentFactory.createFragment(ModifyMobileStep.fromValue(step), args)
}
