package com.ss.android.ugc.aweme.account.white.phone.smslogin

/** The phone-number step of the SMS login: the phone and code page (PhoneSmsLoginFragment). */
typealias PhoneSmsLoginInputPhoneFragment = PhoneSmsLoginFragment
