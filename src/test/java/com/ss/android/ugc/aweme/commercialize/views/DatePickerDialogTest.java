/*
 * Tests the ad form's date-of-birth dialog. The dialog opens with a preset date, and setting
 * another date and confirming writes it into the host's result view as year-month-day, then closes
 * the dialog.
 */
package com.ss.android.ugc.aweme.commercialize.views;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {
    @Test
    public void pickedDateComesBackAsYearMonthDay() {
        Activity activity = launchEntry("Ad form: date of birth");
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.picker);
        assertEquals(1990, picker.getYear());
        assertEquals(5, picker.getMonth());
        assertEquals(17, picker.getDayOfMonth());

        // Calendar.MARCH is the zero-based month 2, and the result shows it as the one-based "03".
        // The month and day are padded to two digits.
        picker.setDate(new GregorianCalendar(1988, Calendar.MARCH, 9).getTime());
        dialog.findViewById(R.id.confirm_view).performClick();
        assertEquals("1988-03-09", ((TextView) activity.findViewById(R.id.store_host_result)).getText().toString());
        // Confirming both delivers the date and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
