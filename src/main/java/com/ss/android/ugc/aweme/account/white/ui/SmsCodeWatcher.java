package com.ss.android.ugc.aweme.account.white.ui;

/** Hears every change of the typed SMS code. */
public interface SmsCodeWatcher {
    void onSmsCodeChanged(String smsCode);
}
