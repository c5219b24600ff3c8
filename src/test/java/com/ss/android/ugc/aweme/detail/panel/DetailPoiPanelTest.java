package com.ss.android.ugc.aweme.detail.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailPoiPanelTest {

    @Test
    public void thePlaceBarFollowsTheVideoShownAndHidesForAVideoWithoutPlace() {
        DetailPoiPanelActivity activity = AppTestSupport.openFromLauncher(DetailPoiPanelActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.panel.entryView;
        TextView name = bar.findViewById(R.id.tv_poi_name);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("West Lake", name.getText().toString());

        activity.panel.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());

        activity.panel.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Noodle House", name.getText().toString());
    }
}
