/*
 * When the dialog it listens to is shown, updates EditProfileActivityV2's phone text with
 * phoneNumberHelper's current number, formatted by the same helper. It does nothing when the
 * helper is null.
 */
package com.ss.android.ugc.aweme.mobile;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNumberDialogShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditProfileActivityV2 activity;

    PhoneNumberDialogShowListener(EditProfileActivityV2 editProfileActivityV2) {
        this.activity = editProfileActivityV2;
    }

    public final void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 140396).isSupported) {
            
        }
        else {
            EditProfileActivityV2 editProfileActivityV2 = this.activity;
            // This patch check is keyed on EditProfileActivityV2's redirect, so a patch to the
            // activity can replace the refresh.
            if (PatchProxy.proxy(new Object[]{dialogInterface}, editProfileActivityV2, EditProfileActivityV2.patchRedirect, false, 140420).isSupported) {
                
            }
            else {
                // The null check skips the refresh when there is no phoneNumberHelper, leaving the
                // phone text as it was.
                if (editProfileActivityV2.phoneNumberHelper != null) {
                    editProfileActivityV2.setPhoneText(editProfileActivityV2.phoneNumberHelper.formatNumber(editProfileActivityV2.phoneNumberHelper.getCurrentNumber()));
                }
            }
        }
    }
}
