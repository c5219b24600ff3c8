package com.ss.android.ugc.aweme.experiments

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether leaving the code page while waiting for the code asks first. */
@ABKey("sms_code_ux_optimize")
object SmsCodeUxExperiment {
    @Group(true)
    const val DISABLE = 0

    @Group
    const val ENABLE = 1

    val isEnabled: Boolean
        get() = ABManager.getInstance().getIntValue(SmsCodeUxExperiment::class.java, true,
            "sms_code_ux_optimize", 31744, DISABLE) == ENABLE
}
