package com.ss.android.ugc.aweme.mobile;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Text watcher that refreshes the activity's state after every edit, including one that empties
 * the field. The before and on-change callbacks do nothing.
 */
public final class EditProfileActivityV2White$3 implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final EditProfileActivityV2White activity;

    EditProfileActivityV2White$3(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 140460).isSupported) {
            
        }
        else {
            this.activity.updateState();
        }
    }
}
