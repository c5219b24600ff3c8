/*
 * When the birthday dialog appears, copies the edit fragment's current state into its controls.
 * The switch is checked when the user's hide level is 1, the date picker shows the fragment's
 * birthdayCalendar time, and the picker is enabled only while the switch is unchecked. The four
 * objects are captured at construction and read again on every show, so the controls are reset
 * each time the dialog opens.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;
import com.ss.android.ugc.aweme.profile.model.User;

public final class BirthdayDialogShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SwitchCompat birthdaySwitch;
    private final DatePicker birthdayPicker;
    private final ProfileEditFragment fragment;
    private final User user;

    BirthdayDialogShowListener(ProfileEditFragment profileEditFragment, User user, SwitchCompat switchCompat, DatePicker datePicker) {
        this.fragment = profileEditFragment;
        this.user = user;
        this.birthdaySwitch = switchCompat;
        this.birthdayPicker = datePicker;
    }

    public final void onShow(DialogInterface dialogInterface) {
        // Starts false, so any hide level other than 1, such as 0 or 2, leaves the switch off and
        // the picker enabled.
        boolean hidden = false;
        // If PatchProxy reports the call as supported, its result replaces this body and none of
        // the controls change; the fragment-level check below can skip them in the same way.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 158360).isSupported) {
            return;
        }
        ProfileEditFragment fragment = this.fragment;
        User user = this.user;
        SwitchCompat birthdaySwitch = this.birthdaySwitch;
        DatePicker birthdayPicker = this.birthdayPicker;
        if (!PatchProxy.proxy(new Object[]{user, birthdaySwitch, birthdayPicker, dialogInterface}, fragment, ProfileEditFragment.patchRedirect, false, 158432).isSupported) {
            // Hide level 1 means the birthday is hidden, so the picker is disabled.
            if (user.getBirthdayHideLevel() == 1) {
                hidden = true;
            }
            birthdaySwitch.setChecked(hidden);
            // The date is taken from the fragment's calendar at show time, so changes made to
            // birthdayCalendar before the dialog opens are shown.
            birthdayPicker.setDate(fragment.birthdayCalendar.getTime());
            birthdayPicker.setEnabled(!hidden);
        }
    }
}
