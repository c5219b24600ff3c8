/*
 * Brings the birthday picker dialog in line with the activity's state each time the dialog is
 * shown. The switch mirrors whether privacyMode equals 1, the picker is reset to the stored
 * birthday, and date editing is disabled while that switch is on. The listener only holds the
 * activity and the two widgets given at construction.
 */
package com.ss.android.ugc.aweme.mobile;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;

public final class BirthdayPickerShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DatePicker birthdayPicker;
    private final EditProfileActivityV2 activity;
    private final SwitchCompat genderSwitch;

    BirthdayPickerShowListener(EditProfileActivityV2 editProfileActivityV2, SwitchCompat switchCompat, DatePicker datePicker) {
        this.activity = editProfileActivityV2;
        this.genderSwitch = switchCompat;
        this.birthdayPicker = datePicker;
    }

    public final void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 140399).isSupported) {
            
        }
        else {
            EditProfileActivityV2 editProfileActivityV2 = this.activity;
            SwitchCompat switchCompat = this.genderSwitch;
            DatePicker datePicker = this.birthdayPicker;
            // This patch check is keyed on the activity's redirect, so a patch to the activity can
            // replace the whole sync.
            if (PatchProxy.proxy(new Object[]{switchCompat, datePicker, dialogInterface}, editProfileActivityV2, EditProfileActivityV2.patchRedirect, false, 140421).isSupported) {
                
            }
            else {
                // privacyMode 1 turns the switch on; any other value, such as 0 or 2, leaves it
                // off.
                boolean status = true;
                if (editProfileActivityV2.privacyMode != 1) {
                    status = false;
                }
                int checkedFlag = 0;
                switchCompat.setChecked(status);
                // Each showing resets the picker to birthdayCalendar, dropping any unsaved scroll
                // from an earlier showing; birthdayCalendar must not be null here.
                datePicker.setDate(editProfileActivityV2.birthdayCalendar.getTime());
                if (status) {
                    checkedFlag = 1;
                }
                // checkedFlag mirrors status, so the picker is enabled only while the switch is
                // off: privacyMode 1 gives checkedFlag 1 and a disabled picker.
                datePicker.setEnabled(checkedFlag == 0);
            }
        }
    }
}
