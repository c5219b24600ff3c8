package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker;

import java.util.Calendar;

/**
 * Bottom sheet with a year picker that starts at the current calendar year and reports the picked
 * year to a listener whenever the dialog is dismissed.
 */
public class YearPickerDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect patchRedirect;
    public NumberPicker numberPicker;
    /**
     * Assigned directly by callers; when null, dismissal reports nothing.
     */
    public OnYearSelectedListener listener;

    public YearPickerDialog(Context context) {
        super(context);
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 106038).isSupported) {
            return;
        }
        setContentView(R.layout.app_dialog_year_picker);
        numberPicker = (NumberPicker) findViewById(R.id.year_picker);
        // Calendar.getInstance uses the device's default time zone and locale to find the current
        // year.
        numberPicker.setCurrentNumber(Calendar.getInstance().get(Calendar.YEAR));
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[] { picker, oldValue, newValue }, this, patchRedirect, false, 106037).isSupported) {
                    return;
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 106040).isSupported) {
            return;
        }
        if (listener != null) {
            // Runs on every dismissal, including cancel, which goes through dismiss, so callers
            // get the picker's value even without an explicit confirm; type is always 0 here.
            listener.onYearSelected(0, numberPicker.getCurrentNumber());
        }
        super.dismiss();
    }

    public interface OnYearSelectedListener {
        void onYearSelected(int type, int year);
    }
}
