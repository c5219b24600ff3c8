/*
 * Re-checks the activity's state after every edit of the text field it watches, handing the work
 * entirely to updateState.
 */
package com.ss.android.ugc.aweme.mobile;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditProfileActivityV2White$3 implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final EditProfileActivityV2White activity;

    EditProfileActivityV2White$3(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    /**
     * Only afterTextChanged acts; these two earlier callbacks stay empty, so updateState runs once
     * per change and sees the final text.
     */
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 140460).isSupported) {
            
        }
        else {
            this.activity.updateState();
        }
    }
}
