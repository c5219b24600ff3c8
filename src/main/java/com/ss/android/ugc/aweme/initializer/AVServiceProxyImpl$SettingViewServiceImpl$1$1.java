/*
 * Forwards setting-panel actions to the caller: when the ActionPanel is dismissed or an item is
 * picked, the matching SettingViewKit.SettingViewCallback method is called. This keeps the panel's
 * listener interface apart from the port's callback interface.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.SettingViewKit;
import com.ss.android.ugc.aweme.story.shootvideo.setting.ActionPanel;

public final class AVServiceProxyImpl$SettingViewServiceImpl$1$1 implements ActionPanel.OnActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, because both forwarding methods call it directly.
     */
    final SettingViewKit.SettingViewCallback val$callback;
    final AVServiceProxyImpl$SettingViewServiceImpl$1 this$1;

    AVServiceProxyImpl$SettingViewServiceImpl$1$1(AVServiceProxyImpl$SettingViewServiceImpl$1 settingViewTask, SettingViewKit.SettingViewCallback settingViewCallback) {
        this.this$1 = settingViewTask;
        this.val$callback = settingViewCallback;
    }

    @Override
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127789).isSupported) {
            this.val$callback.onDismiss();
        }
    }

    @Override
    public final void onItemSelected(int i) {
        // The index is boxed only for the patch hook; the plain int goes on to the callback with
        // no range check, so it keeps whatever numbering the panel uses.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 127790).isSupported) {
            this.val$callback.onItemSelected(i);
        }
    }
}
