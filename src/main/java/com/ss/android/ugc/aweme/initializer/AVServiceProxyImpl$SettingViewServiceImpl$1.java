package com.ss.android.ugc.aweme.initializer;

import android.view.View;

import com.ss.android.ugc.aweme.port.in.SettingViewKit;
import com.ss.android.ugc.aweme.story.shootvideo.setting.ActionPanel;

/**
 * A setting row of the host over an ActionPanel: the row's callback also hears the panel's dismissal
 * and the index of the choice tapped (through AVServiceProxyImpl$SettingViewServiceImpl$1$1).
 */
public final class AVServiceProxyImpl$SettingViewServiceImpl$1 implements SettingViewKit.SettingView {
    final AVServiceProxyImpl.SettingViewServiceImpl this$0;
    private final ActionPanel panel;

    AVServiceProxyImpl$SettingViewServiceImpl$1(AVServiceProxyImpl.SettingViewServiceImpl service, ActionPanel panel) {
        this.this$0 = service;
        this.panel = panel;
    }

    @Override
    public View getView() {
        return panel;
    }

    @Override
    public void setTitle(String title) {
        panel.setTitle(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        panel.setSubtitle(subtitle);
    }

    @Override
    public void setValue(int value) {
        panel.setValue(value);
    }

    @Override
    public void setDefaultOn(boolean defaultOn) {
        panel.setDefaultOn(defaultOn);
    }

    @Override
    public void applyPrimaryMode() {
        panel.applyPrimaryMode();
    }

    @Override
    public void applySecondaryMode() {
        panel.applySecondaryMode();
    }

    @Override
    public void setCallback(SettingViewKit.SettingViewCallback callback) {
        panel.setCallback(callback);
        panel.onActionListener = callback == null ? null : new AVServiceProxyImpl$SettingViewServiceImpl$1$1(this, callback);
    }
}
