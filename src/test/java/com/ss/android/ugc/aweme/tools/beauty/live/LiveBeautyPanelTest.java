package com.ss.android.ugc.aweme.tools.beauty.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.tools.LiveBeautyPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's live beauty panel: a beauty option and a filter chosen go on the room's camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveBeautyPanelTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 300));
        return list;
    }

    @Test
    public void chosenBeautyAndFilterAreAppliedToTheRoom() {
        LiveBeautyPanelActivity activity = launchEntry("Live beauty panel");
        idleUntil("the beauty options", () -> activity.findViewById(R.id.beauty_list) != null
                && laidOut(activity.findViewById(R.id.beauty_list)).getChildCount() == 2);
        laidOut(activity.findViewById(R.id.beauty_list)).getChildAt(1).performClick();
        idleUntil("the beauty applied", () -> activity.applied.toString().contains("beauty whiten"));

        findText(activity.getWindow().getDecorView(), "Filter", true).performClick();
        idleUntil("the filters", () -> activity.findViewById(R.id.filter_recyclerView) != null
                && laidOut(activity.findViewById(R.id.filter_recyclerView)).getChildCount() == 3);
        ViewGroup film = (ViewGroup) laidOut(activity.findViewById(R.id.filter_recyclerView)).getChildAt(2);
        film.performClick();
        idleUntil("the filter applied", () -> activity.applied.contains("filter Film"));
        assertTrue(activity.applied.toString().contains("beauty whiten"));
    }
}
