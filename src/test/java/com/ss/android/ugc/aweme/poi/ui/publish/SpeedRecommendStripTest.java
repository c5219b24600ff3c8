/*
 * Opens the publish page's suggestion strip, checks that it holds six places and that the first is
 * unselected, then taps the first one. The test waits until that row reads as selected and checks
 * that the second row does not.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The places the publish page suggests, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SpeedRecommendStripTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void placeNamedInTheTextComesFirstAndATapPicksIt() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Places suggested when publishing", PoiPanelActivity.class);
        SpeedRecommendPoiContainer strip = activity.findViewById(R.id.poi_publish_strip);
        // The strip's adapter stays null until the suggested places have loaded.
        waitUntil("the places", () -> strip.adapter != null);
        assertEquals(6, strip.adapter.getItemCount());
        // The list only creates child rows after a measure and layout pass; the exact 4000 width
        // and the height of up to 200 leave room for the first rows, so children 0 and 1 exist.
        strip.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        strip.recyclerView.layout(0, 0, 4000, 200);
        View first = strip.recyclerView.getChildAt(0);
        assertEquals("故宫博物院", ((TextView) first.findViewById(R.id.pi2)).getText().toString());
        assertFalse(first.isSelected());

        first.performClick();
        // The tap can rebind rows, so every poll measures and lays out again before reading the
        // selection; otherwise it could read a child that has not been rebound.
        waitUntil("the pick", () -> {
            strip.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            strip.recyclerView.layout(0, 0, 4000, 200);
            return strip.recyclerView.getChildAt(0).isSelected();
        });
        assertTrue(strip.recyclerView.getChildAt(0).isSelected());
        // Picking the first place leaves the second row unselected.
        assertFalse(strip.recyclerView.getChildAt(1).isSelected());
    }
}
