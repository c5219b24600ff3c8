/*
 * On each showing of the dialog it listens to, sets EditProfileActivityV2White's phone text to
 * phoneNumberHelper's current number after the helper formats it. Nothing happens when the helper
 * is null.
 */
package com.ss.android.ugc.aweme.mobile;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNumberWhiteShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditProfileActivityV2White activity;

    PhoneNumberWhiteShowListener(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    public final void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 140453).isSupported) {
            
        }
        else {
            EditProfileActivityV2White editProfileActivityV2White = this.activity;
            // The patch check uses the White activity's own redirect, separate from the one
            // EditProfileActivityV2 uses, so patches to either screen apply independently.
            if (PatchProxy.proxy(new Object[]{dialogInterface}, editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140479).isSupported) {
                
            }
            else {
                // Without a phoneNumberHelper the phone text is left unchanged.
                if (editProfileActivityV2White.phoneNumberHelper != null) {
                    editProfileActivityV2White.setPhoneText(editProfileActivityV2White.phoneNumberHelper.formatNumber(editProfileActivityV2White.phoneNumberHelper.getCurrentNumber()));
                }
            }
        }
    }
}
