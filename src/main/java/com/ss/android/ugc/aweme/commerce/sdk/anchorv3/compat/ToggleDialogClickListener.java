/*
 * Click handler that cancels a ToggleBottomSheetDialog when the dialog is cancelable, showing and
 * allowed to close on outside touches. The close-on-outside setting is read from the dialog's
 * theme on the first such click. It is cached in the dialog's canceledOnTouchOutside and
 * canceledOnTouchOutsideSet fields, so later clicks reuse it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat;

import android.content.res.TypedArray;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ToggleDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ToggleBottomSheetDialog dialog;

    ToggleDialogClickListener(ToggleBottomSheetDialog toggleBottomSheetDialog) {
        this.dialog = toggleBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 66058).isSupported) {
            // The click is passed to ClickAgent before any dialog check, so it is recorded even
            // when the dialog stays open.
            ClickAgent.onClick(view);
            ToggleBottomSheetDialog toggleBottomSheetDialog = this.dialog;
            // Nothing more happens if the dialog is not cancelable or is not showing.
            if (!PatchProxy.proxy(new Object[]{view}, toggleBottomSheetDialog, ToggleBottomSheetDialog.patchRedirect, false, 66065).isSupported
                    && toggleBottomSheetDialog.cancelable && toggleBottomSheetDialog.isShowing()) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], toggleBottomSheetDialog, ToggleBottomSheetDialog.patchRedirect, false, 66071);
                boolean closeOnTouchOutside;
                if (proxy.isSupported) {
                    closeOnTouchOutside = ((Boolean) proxy.result).booleanValue();
                } else {
                    // Reads android.R.attr.windowCloseOnTouchOutside (16843611) from the theme once.
                    if (!toggleBottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray array = toggleBottomSheetDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        // Defaults to true when the theme does not define the attribute. The array
                        // is recycled right after, as TypedArray requires.
                        toggleBottomSheetDialog.canceledOnTouchOutside = array.getBoolean(0, true);
                        array.recycle();
                        toggleBottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    closeOnTouchOutside = toggleBottomSheetDialog.canceledOnTouchOutside;
                }
                // Example: a cancelable, showing dialog whose theme sets the attribute to false
                // stays open on every click.
                if (closeOnTouchOutside) {
                    toggleBottomSheetDialog.cancel();
                }
            }
        }
    }
}
