/*
 * Posts the closing step to the tapped view's message queue instead of running it inside the
 * click, and hands nothing to the edit page.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/** Cancel of the birthday dialog: closes it, nothing kept. */
public final class ProfileDialogCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final Dialog dialog;

    ProfileDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.post(new ProfileDialogDismissTask3(this));
    }
}
