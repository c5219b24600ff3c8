/*
 * Posted task that marks a ToggleBottomSheetDialog as having finished its padding reset by setting
 * the dialog's paddingReset flag.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogReadyRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ToggleBottomSheetDialog dialog;

    DialogReadyRunnable(ToggleBottomSheetDialog toggleBottomSheetDialog) {
        this.dialog = toggleBottomSheetDialog;
    }

    @Override
    public final void run() {
        // Runs only after PaddingResetRunnable has changed the container padding, because that
        // runnable is what posts this one.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66061).isSupported) {
            this.dialog.paddingReset = true;
        }
    }
}
