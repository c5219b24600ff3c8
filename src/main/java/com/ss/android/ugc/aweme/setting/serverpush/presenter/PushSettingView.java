package com.ss.android.ugc.aweme.setting.serverpush.presenter;

/** Hears whether the server took a settings change. */
public interface PushSettingView {
    void onSuccess();

    void onFailure();
}
