/*
 * Asks the fragment to move to the unreliable-device verification page.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene

/**
 * 跳转到不可信设备验证页
 */
class VerifyUnreliableDeviceAction(fragment: BaseAccountFlowFragment) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        // When the fragment has arguments, the jump target is written into that same Bundle.
        val bundle = fragment.arguments ?: Bundle()
        bundle.putInt("next_page_need_to_jump", LoginScene.VERIFY_UNRELIABLE_DEVICE.value)
        fragment.postActionResult(bundle)
        return true
    }
}
