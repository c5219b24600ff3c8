package com.ss.android.ugc.aweme.account.white.settings

import com.bytedance.ies.abmock.SettingsManager

/** The settings of the code page's self-service help: when to check the number, where help lives. */
object SelfServiceSmsCodeSettings {
    /** Seconds into the countdown after which the number is checked. */
    val checkStateDelay: Int
        get() = SettingsManager.getInstance().a(SelfServiceSmsCodeSettings::class.java, "sms_check_state_delay", "15")
            .toIntOrNull() ?: 15

    val findAccountUrl: String
        get() = SettingsManager.getInstance().a(SelfServiceSmsCodeSettings::class.java, "sms_find_account_url",
            "aweme://webview/?url=https%3A%2F%2Fhelp.service.example%2Fpassport%2Ffind_account%2F")

    val faqUrl: String
        get() = SettingsManager.getInstance().a(SelfServiceSmsCodeSettings::class.java, "sms_faq_url",
            "aweme://webview/?url=https%3A%2F%2Fhelp.service.example%2Fpassport%2Fsms_faq%2F")
}
