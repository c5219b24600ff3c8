/*
 * Click listener that closes a PoiActionDialog. On each click it reports the click to ClickAgent,
 * logs the dismissal with the reason "click", then dismisses the dialog, unless PatchProxy reports
 * either step as handled.
 */
package com.ss.android.ugc.aweme.poi.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击关闭动作
 */
public final class DismissOnClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The dialog this listener closes, fixed by the package-private constructor.
     */
    private final PoiActionDialog dialog;

    DismissOnClickListener(PoiActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 152493).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // 把点击事件交给对话框，然后关闭对话框
        if (!PatchProxy.proxy(new Object[]{view}, dialog, PoiActionDialog.changeQuickRedirect, false, 152498).isSupported) {
            dialog.logDismiss("click");
            dialog.dismiss();
        }
    }
}
