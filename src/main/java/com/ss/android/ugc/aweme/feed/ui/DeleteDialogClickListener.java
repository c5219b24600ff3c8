/*
 * Hands a click on the delete control to its DeleteDialog. It records the click with the click
 * agent, then shows a confirmation dialog whose positive button runs DeleteDialog$1 and whose
 * cancel button has no listener.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DeleteDialog dialog;

    DeleteDialogClickListener(DeleteDialog deleteDialog) {
        this.dialog = deleteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 104097).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        DeleteDialog deleteDialog = this.dialog;
        // Two nested patch checks cover the dialog's click method and the method it calls; a
        // supporting patch on either one skips the confirmation.
        if (!PatchProxy.proxy(new Object[]{view}, deleteDialog, DeleteDialog.patchRedirect, false, 104110).isSupported) {
            if (!PatchProxy.proxy(new Object[0], deleteDialog, DeleteDialog.patchRedirect, false, 104106).isSupported) {
                // Ask for confirmation before deleting
                DmtDialog.Builder builder = new DmtDialog.Builder(deleteDialog.context);
                builder.setMessage(R.string.app_delete_confirm);
                builder.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.app_delete_ok, new DeleteDialog$1(deleteDialog)).create().show();
            }
        }
    }
}
