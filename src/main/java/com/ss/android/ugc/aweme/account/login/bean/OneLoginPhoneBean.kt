package com.ss.android.ugc.aweme.account.login.bean

import java.io.Serializable

/**
 * The SIM card's number as the carrier gives it for a one-key login: masked ("138****8000") and
 * the carrier ("mobile", "unicom", "telecom"); fromMobLabel is the carrier's name in the events.
 */
class OneLoginPhoneBean(
    @JvmField var mobile: String?,
    @JvmField var from: String?
) : Serializable {
    val fromMobLabel: String
        get() = when (from) {
            "mobile" -> "china_mobile"
            "unicom" -> "china_unicom"
            "telecom" -> "china_telecom"
            else -> ""
        }
}
