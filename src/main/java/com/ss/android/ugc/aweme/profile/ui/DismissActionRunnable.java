/*
 * Closes the dialog held by a DismissAction when run, so the dismissal can be given to anything
 * that accepts a Runnable and happens only when that caller runs it.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissActionRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final DismissAction holder;

    DismissActionRunnable(DismissAction dismissAction) {
        this.holder = dismissAction;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 158857).isSupported) {
            return;
        }
        DismissAction holder = this.holder;
        // The dialog is read from the holder at run time, not at construction, so whichever dialog
        // the holder has then is the one dismissed.
        if (!PatchProxy.proxy(new Object[0], holder, DismissAction.patchRedirect, false, 158859).isSupported) {
            holder.dialog.dismiss();
        }
    }
}
