/*
 * Key handler for the input editing dialog. It turns the release of the Back key into a call to
 * the fragment's handleBack and consumes that event; every other key or action returns false, so
 * the dialog handles it as usual.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProfileEditInputKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditInputFragment fragment;

    ProfileEditInputKeyListener(ProfileEditInputFragment profileEditInputFragment) {
        this.fragment = profileEditInputFragment;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, keyCode, keyEvent}, this, patchRedirect, false, 158487);
        if (result.isSupported) {
            // A redirect's boolean result is returned as is, and the key check below is skipped.
            return (Boolean) result.result;
        }
        ProfileEditInputFragment fragment = this.fragment;
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{dialogInterface, keyCode, keyEvent}, fragment, ProfileEditInputFragment.patchRedirect, false, 158497);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        // Only ACTION_UP is matched, so one Back press runs handleBack once; the ACTION_DOWN event
        // of the same press returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            fragment.handleBack();
            return true;
        }
        return false;
    }
}
