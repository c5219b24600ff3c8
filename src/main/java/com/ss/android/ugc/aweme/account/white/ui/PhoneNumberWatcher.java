package com.ss.android.ugc.aweme.account.white.ui;

import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil;

/** Hears every change of the typed phone number or its country code. */
public interface PhoneNumberWatcher {
    void onPhoneNumberChanged(PhoneNumberUtil.PhoneNumber phoneNumber);
}
