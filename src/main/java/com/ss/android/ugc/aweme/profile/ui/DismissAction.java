package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

/** A gender choice: the page keeps it, and the choice dialog closes once the tick has shown. */
public final class DismissAction implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final ProfileEditFragment fragment;
    Dialog dialog;

    DismissAction(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.handleGenderSaved(ProfileEditFragment.GENDERS[which]);
        new Handler(Looper.getMainLooper()).post(new DismissActionRunnable(this));
    }
}
