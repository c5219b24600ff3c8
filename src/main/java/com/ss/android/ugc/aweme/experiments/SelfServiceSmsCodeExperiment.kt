package com.ss.android.ugc.aweme.experiments

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether the code page checks, while the countdown runs, if the number can still get codes (and offers help if not). */
@ABKey("self_service_sms_code_dialog")
object SelfServiceSmsCodeExperiment {
    @Group(true)
    const val DISABLE = 0

    @Group
    const val ENABLE = 1

    val isDialogEnabled: Boolean
        get() = ABManager.getInstance().getIntValue(SelfServiceSmsCodeExperiment::class.java, true,
            "self_service_sms_code_dialog", 31744, DISABLE) == ENABLE
}
