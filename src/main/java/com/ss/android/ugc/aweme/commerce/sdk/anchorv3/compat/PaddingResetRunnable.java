/*
 * Task that clears the left, top and right padding of a dialog's container while keeping its
 * bottom padding. It then posts DialogReadyRunnable to the same view, so the dialog's paddingReset
 * flag is set on a later pass of that view's queue.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaddingResetRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ViewGroup container;
    private final ToggleBottomSheetDialog dialog;

    PaddingResetRunnable(ToggleBottomSheetDialog toggleBottomSheetDialog, ViewGroup viewGroup) {
        this.dialog = toggleBottomSheetDialog;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66060).isSupported) {
            ToggleBottomSheetDialog toggleBottomSheetDialog = this.dialog;
            ViewGroup viewGroup = this.container;
            // This second check belongs to a ToggleBottomSheetDialog method whose body runs here,
            // so a patch of that dialog method replaces both the padding change and the post.
            if (!PatchProxy.proxy(new Object[]{viewGroup}, toggleBottomSheetDialog, ToggleBottomSheetDialog.patchRedirect, false, 66067).isSupported) {
                viewGroup.setPadding(0, 0, 0, viewGroup.getPaddingBottom());
                viewGroup.post(new DialogReadyRunnable(toggleBottomSheetDialog));
            }
        }
    }
}
