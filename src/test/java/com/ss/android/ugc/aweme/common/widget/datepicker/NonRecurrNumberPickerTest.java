/*
 * Runs NonRecurrNumberPicker and its string variant through their setup calls and an exact 600x600
 * measure, then checks the chosen value and which item sits in the middle slot. The year test
 * calls setMinValue and setMaxValue, setVisibleItemCount, initValues, initItems and
 * setCurrentNumber in that order, and only then measures.
 */
package com.ss.android.ugc.aweme.common.widget.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonRecurrNumberPickerTest {
    /**
     * Both specs are EXACTLY 600, so the measured size is 600x600 whatever the content; every
     * assertion runs after this pass.
     */
    private void measure(View picker) {
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void theMiddleRowHoldsTheChosenYearWhateverTheNumberOfRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Odd row counts each have a true middle; items.length / 2 picks that slot (for an array
        // of 7 it is index 3), and the item there must carry currentIndex.
        for (int rows : new int[]{3, 5, 7}) {
            NonRecurrNumberPicker picker = new NonRecurrNumberPicker(activity);
            picker.setMinValue(2000);
            picker.setMaxValue(2030);
            picker.setVisibleItemCount(rows);
            picker.initValues();
            picker.initItems();
            picker.setCurrentNumber(2020);
            measure(picker);
            assertEquals(2020, picker.getCurrentNumber());
            assertEquals(picker.currentIndex, picker.items[picker.items.length / 2].index);
        }
    }

    @Test
    public void theStringPickerShowsItsThreeRowsOfTheGivenTexts() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NonRecurrNumberPickerForString picker = new NonRecurrNumberPickerForString(activity);
        picker.setData(java.util.Arrays.asList("Today", "This week", "This month"));
        measure(picker);
        // Three texts still give five item slots, so the slot array is not sized to the data list;
        // with no choice made, index 0 is current.
        assertEquals(5, picker.items.length);
        assertEquals(0, picker.getCurrentNumber());
    }
}
