/*
 * Covers several feed widgets in isolation: LongPressLayout's click routing, a delete sheet and a
 * year picker opened from launcher activities, the colours SkylightLiveCircleView paints, and the
 * swipe lock of FeedStoryPlayerView's pager. Each test drives the widget through its public calls.
 * Where dialogs post their work, the tests idle the main looper.
 */
package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedWidgetsTest {
    @Test
    public void theClickEndingALongPressReachesOnlyTheExtraListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> heard = new ArrayList<>();
        LongPressLayout layout = new LongPressLayout(activity);
        activity.setContentView(layout);
        layout.setOnClickListener(v -> heard.add("click"));
        layout.setExtraClickListener(v -> heard.add("extra"));
        layout.setOnLongPressListener(v -> heard.add("long"));
        layout.performClick();
        layout.performLongClick();
        layout.performClick();
        layout.performClick();
        // Worked sequence: the first click reaches extra and then click; the long press gives
        // long; the next click reaches only extra; the last click reaches extra and click again.
        assertEquals(List.of("extra", "click", "long", "extra", "extra", "click"), heard);
    }

    @Test
    public void theLauncherOpensTheDeleteSheetWhichAsksFirstAndOnlyTheConfirmationDeletes() {
        DeleteDialogActivity host = com.ss.android.ugc.aweme.app.AppTestSupport.openFromLauncher(DeleteDialogActivity.class);
        DeleteDialog sheet = host.sheet;
        // Tapping delete opens an AlertDialog to confirm; its negative button must leave the video
        // text unchanged.
        sheet.findViewById(R.id.delete_dialog_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A video: tap to delete it", host.videoView.getText().toString());

        sheet.findViewById(R.id.delete_dialog_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video deleted", host.videoView.getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theLauncherOpensTheYearPickerAndShowsTheYearChosenWhenItCloses() {
        YearPickerActivity host = com.ss.android.ugc.aweme.app.AppTestSupport.openFromLauncher(YearPickerActivity.class);
        assertEquals(true, host.picker.isShowing());
        assertEquals(true, host.picker.numberPicker instanceof com.ss.android.ugc.aweme.common.widget.datepicker.NonRecurrNumberPicker);
        // The chosen year is shown once the picker is dismissed, and a cancel afterwards leaves
        // that text as it was.
        host.picker.numberPicker.setCurrentNumber(1999);
        host.picker.dismiss();
        assertEquals("Year: 1999", host.yearView.getText().toString());
        host.picker.cancel();
        assertEquals("Year: 1999", host.yearView.getText().toString());
    }

    @Test
    public void theLiveRingDrawsTheFixedAndTheSpreadingRingInTheirOwnColours() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SkylightLiveCircleView ring = new SkylightLiveCircleView(activity);
        ring.setCircleColor(android.graphics.Color.RED, android.graphics.Color.BLUE);
        // An exact 100x100 measure gives onDraw a size to draw in. The Canvas subclass records the
        // paint colour of each drawCircle call, which must follow the order the two colours were
        // passed in.
        ring.measure(android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));
        List<Integer> colours = new ArrayList<>();
        ring.onDraw(new android.graphics.Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                colours.add(paint.getColor());
            }
        });
        assertEquals(List.of(android.graphics.Color.RED, android.graphics.Color.BLUE), colours);
    }

    @Test
    public void theStoryPagerStopsSwipingWhileLocked() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
        FeedStoryPlayerView player = new FeedStoryPlayerView(activity);
        androidx.lifecycle.MutableLiveData<Boolean> locked = new androidx.lifecycle.MutableLiveData<>();
        player.bindScrollLock(activity, locked);
        // With the activity as lifecycle owner, setting true on the bound LiveData makes the pager
        // refuse horizontal scrolling in both directions.
        locked.setValue(true);
        assertFalse(player.getViewPager().canScrollHorizontally(1));
        assertFalse(player.getViewPager().canScrollHorizontally(-1));
    }
}
