package com.ss.android.ugc.aweme.story.shootvideo.setting;

import com.meituan.robust.ChangeQuickRedirect;

/** The settings sheet's first page's taps: each row opens its permission's page; close closes the sheet. */
public final class SettingSheet$1 implements ValuePanel.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SettingSheet this$0;

    SettingSheet$1(SettingSheet sheet) {
        this.this$0 = sheet;
    }

    @Override
    public final void onModeClick() {
        this$0.open(new ViewPermissionItem(), new ModeSelectListener(this), this$0.mode);
    }

    @Override
    public final void onValueClick() {
        this$0.open(new ReplyPermissionItem(), new ValueSelectListener(this), this$0.value);
    }

    @Override
    public final void onDismiss(boolean committed) {
        this$0.dismiss();
    }
}
