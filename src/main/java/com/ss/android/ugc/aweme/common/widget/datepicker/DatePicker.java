package com.ss.android.ugc.aweme.common.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels side by side. The range runs from January 1 of the start year to
 * the upper bound date (today unless set); the day wheel follows the month's length, and a date
 * outside the range is pulled into it. Months are 1 to 12.
 */
public class DatePicker extends LinearLayout {
    public static final int DEFAULT_START_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private int startYear = DEFAULT_START_YEAR;
    private Calendar upperBound = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> updateRanges();
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        Calendar today = Calendar.getInstance();
        yearPicker.setValue(today.get(Calendar.YEAR));
        setDate(today.getTime());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setStartYear(int year) {
        startYear = year;
        updateRanges();
    }

    /** The last date that can be picked. */
    public void setUpperBoundDate(Calendar calendar) {
        upperBound = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        updateRanges();
    }

    /** Shows the date (read in the default time zone), pulled into the range. */
    public void setDate(Date date) {
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        updateRanges();
        yearPicker.setValue(clamp(calendar.get(Calendar.YEAR), yearPicker.getMinValue(), yearPicker.getMaxValue()));
        updateRanges();
        monthPicker.setValue(clamp(calendar.get(Calendar.MONTH) + 1, monthPicker.getMinValue(), monthPicker.getMaxValue()));
        updateRanges();
        dayPicker.setValue(clamp(calendar.get(Calendar.DAY_OF_MONTH), dayPicker.getMinValue(), dayPicker.getMaxValue()));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 1 for January … 12 for December. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Limits each wheel to the range, given the wheels to its left. */
    private void updateRanges() {
        int maxYear = Math.max(startYear, upperBound.get(Calendar.YEAR));
        int year = clamp(yearPicker.getValue(), startYear, maxYear);
        setRange(yearPicker, startYear, maxYear, year);

        boolean lastYear = year == upperBound.get(Calendar.YEAR);
        int maxMonth = lastYear ? upperBound.get(Calendar.MONTH) + 1 : 12;
        int month = clamp(monthPicker.getValue(), 1, maxMonth);
        setRange(monthPicker, 1, maxMonth, month);

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int maxDay = lastYear && month == maxMonth ? Math.min(days, upperBound.get(Calendar.DAY_OF_MONTH)) : days;
        setRange(dayPicker, 1, maxDay, clamp(dayPicker.getValue(), 1, maxDay));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        // Lowering the maximum below the current value first would clamp it twice; order the
        // bounds so the picker stays valid in between.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(value);
    }
}
