/*
 * Passes the picker's year, month and day and the hide switch state to the fragment's
 * handleBirthdaySaved, then posts the closing step to the tapped view's queue. The save runs
 * first, so the page's rows already show the new birthday when the dialog goes. The month is
 * passed unchanged; handleBirthdaySaved treats it as 1-based.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;

/** Confirm of the birthday dialog: the page keeps the date and whether it is hidden, then it closes. */
public final class ProfileDialogConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final ProfileEditFragment fragment;
    final Dialog dialog;
    private final SwitchCompat hideSwitch;
    private final DatePicker picker;

    ProfileDialogConfirmListener(ProfileEditFragment fragment, Dialog dialog, SwitchCompat hideSwitch, DatePicker picker) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.hideSwitch = hideSwitch;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBirthdaySaved(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), hideSwitch.isChecked());
        view.post(new ProfileDialogDismissTask4(this));
    }
}
