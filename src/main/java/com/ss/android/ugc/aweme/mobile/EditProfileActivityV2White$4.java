/*
 * Calls the activity's updateState whenever the attached dialog is dismissed. This way state tied
 * to the dialog is refreshed on any dismissal, whether the choice was confirmed or cancelled.
 */
package com.ss.android.ugc.aweme.mobile;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditProfileActivityV2White$4 implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditProfileActivityV2White activity;

    EditProfileActivityV2White$4(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 140461).isSupported) {
            
        }
        else {
            this.activity.updateState();
        }
    }
}
