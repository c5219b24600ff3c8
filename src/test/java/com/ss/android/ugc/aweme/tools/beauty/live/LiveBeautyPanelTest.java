/*
 * Drives the live beauty panel activity opened from its launcher entry. What the activity sent to
 * the camera is read from its applied record. laidOut measures and lays out a list by hand so that
 * its child views exist before they are counted or clicked. Options, tabs and the applied record
 * fill in asynchronously, so each step waits with idleUntil before the next click or assertion.
 */
package com.ss.android.ugc.aweme.tools.beauty.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.tools.LiveBeautyPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's live beauty panel: a beauty option, a makeup and a filter chosen go on the room's camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveBeautyPanelTest {

    /**
     * Width is fixed at 1080 and height capped at 400. Layout height is at least 300, so some rows
     * are bound even when the measured height is smaller.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 300));
        return list;
    }

    @Test
    public void chosenBeautyAndFilterAreAppliedToTheRoom() {
        LiveBeautyPanelActivity activity = launchEntry("Live beauty panel");
        // The beauty tab is ready once its list shows two options.
        idleUntil("the beauty options", () -> activity.findViewById(R.id.beauty_list) != null
                && laidOut(activity.findViewById(R.id.beauty_list)).getChildCount() == 2);
        // Clicking the second option applies whiten.
        laidOut(activity.findViewById(R.id.beauty_list)).getChildAt(1).performClick();
        idleUntil("the beauty applied", () -> activity.applied.toString().contains("beauty whiten"));

        findText(activity.getWindow().getDecorView(), "Makeup", true).performClick();
        idleUntil("the makeup options", () -> laidOut(activity.findViewById(R.id.beauty_list)).getChildCount() == 3);
        RecyclerView makeup = activity.findViewById(R.id.beauty_list);
        // The first makeup row is the No makeup option; the third row applies blush.
        assertNotNull(findText(makeup.getChildAt(0), "No makeup", false));
        makeup.getChildAt(2).performClick();
        idleUntil("the blush applied", () -> activity.applied.toString().contains("beauty blush"));

        findText(activity.getWindow().getDecorView(), "Filter", true).performClick();
        idleUntil("the filters", () -> activity.findViewById(R.id.filter_recyclerView) != null
                && laidOut(activity.findViewById(R.id.filter_recyclerView)).getChildCount() == 3);
        ViewGroup film = (ViewGroup) laidOut(activity.findViewById(R.id.filter_recyclerView)).getChildAt(2);
        film.performClick();
        idleUntil("the filter applied", () -> activity.applied.contains("filter Film"));
        // Choosing a filter leaves the beauty chosen earlier on the camera.
        assertTrue(activity.applied.toString().contains("beauty whiten"));
    }

    @Test
    public void movedSliderSetsTheFilterIntensityAndIsKept() {
        LiveBeautyPanelActivity activity = launchEntry("Live beauty panel");
        idleUntil("the tabs", () -> findText(activity.getWindow().getDecorView(), "Filter", true) != null);
        findText(activity.getWindow().getDecorView(), "Filter", true).performClick();
        idleUntil("the filters", () -> activity.findViewById(R.id.filter_recyclerView) != null
                && laidOut(activity.findViewById(R.id.filter_recyclerView)).getChildCount() == 3);
        RecyclerView list = activity.findViewById(R.id.filter_recyclerView);
        // Film is the third filter; its slider becomes enabled at 80 once Film is chosen.
        list.getChildAt(2).performClick();
        SeekBar slider = activity.findViewById(R.id.sb_filter_intensity);
        idleUntil("Film's slider", () -> slider.isEnabled() && slider.getProgress() == 80);

        slider.layout(0, 0, 1000, 100);
        // With the slider laid out 1000 wide, x lies 37% along the track between the paddings, so
        // a tap there sets progress 37.
        float x = slider.getPaddingLeft() + (1000 - slider.getPaddingLeft() - slider.getPaddingRight()) * 0.37f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, recorded as filter 3 Film 37.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        assertTrue(activity.applied.toString(), activity.applied.contains("filter 3 Film 37"));

        // Switching to Warm and back to Film must bring back 37 rather than Film's starting 80, so
        // the moved intensity is kept for that filter.
        laidOut(list).getChildAt(1).performClick();
        idleUntil("Warm chosen", () -> activity.applied.contains("filter Warm"));
        laidOut(list).getChildAt(2).performClick();
        // A later Film entry than the Warm one shows that Film was chosen again after Warm.
        idleUntil("Film chosen again", () -> activity.applied.lastIndexOf("filter Film") > activity.applied.indexOf("filter Warm"));
        assertEquals(37, slider.getProgress());
    }
}
