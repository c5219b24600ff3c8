package com.ss.android.ugc.aweme.account.white.modifymobile

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.AccountFlowActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

/**
 * The change-of-number host: verify the current number, then enter and verify the new one
 * (ModifyMobileStep), or the step named by "current_show_page".
 */
class DYModifyMobileActivity : AccountFlowActivity() {
    override fun firstStep(extras: Bundle): Int =
        extras.getInt("current_show_page", ModifyMobileStep.INPUT_ORIGINAL_NUMBER.value)

    /**
     * The pages post their step ("current_modify_step") and how it ended ("flow_step"): the current
     * number entered goes to its code (or, with a trusted device's ticket, flow_step 2, straight to
     * the new number), its code to the new number, the new number to its code.
     */
    override fun nextStep(result: Bundle): Int {
        val jump = super.nextStep(result)
        if (jump != LoginScene.NONE.value) {
            return jump
        }
        return when (ModifyMobileStep.fromValue(result.getInt("current_modify_step", -1))) {
            ModifyMobileStep.INPUT_ORIGINAL_NUMBER ->
                if (result.getInt("flow_step", 1) == 2) ModifyMobileStep.INPUT_NEW_NUMBER.value
                else ModifyMobileStep.VERIFY_ORIGINAL_NUMBER.value
            ModifyMobileStep.VERIFY_ORIGINAL_NUMBER -> ModifyMobileStep.INPUT_NEW_NUMBER.value
            ModifyMobileStep.INPUT_NEW_NUMBER -> ModifyMobileStep.VERIFY_NEW_NUMBER.value
            else -> LoginScene.NONE.value
        }
    }

    override fun createFragment(step: Int, args: Bundle): BaseAccountFlowFragment {
        args.putInt("current_modify_step", step)
        return ModifyMobileFragmentFactory.createFragment(ModifyMobileStep.fromValue(step), args)
    }

}
