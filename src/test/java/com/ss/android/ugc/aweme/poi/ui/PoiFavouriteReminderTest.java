/*
 * Checks the reminder bubble under a place's collect button. The first page shows the bubble and
 * removes it after about three seconds, and a display time is recorded in the Keva repo poi_repo.
 * A second page opened after BubbleManager is reset shows no bubble, which ties the suppression to
 * the stored time rather than to the manager. The reminder's collect button then sets collect_stat
 * to 1 on the second stored place.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.detail.widget.BubbleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The reminder under a place's collect button, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PoiFavouriteReminderTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * Looks only at the direct children of the reminder root and returns the first BubbleLayout.
     * It returns null when there is none, and the tests use that null to mean the bubble is gone.
     */
    private static BubbleLayout bubble(PoiPanelActivity activity) {
        ViewGroup root = activity.findViewById(R.id.poi_reminder_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof BubbleLayout) {
                return (BubbleLayout) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void reminderShowsThreeSecondsThenNotAgainThatDay() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Reminder to collect a place", PoiPanelActivity.class);
        waitUntil("the reminder", () -> bubble(activity) != null);
        assertEquals(activity.getString(R.string.poi_favourite_tomorrow),
                ((TextView) bubble(activity).getChildAt(0)).getText().toString());

        // Advancing the main looper by 3500 ms moves past the three-second display time, so the
        // bubble must have been removed and a non-zero display time stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(null, bubble(activity));
        assertTrue(Keva.getRepo("poi_repo").getLong("collect_display_latest_time", 0L) > 0);

        // The page was left: the next one may show a bubble again, but not this one the same day.
        com.ss.android.ugc.aweme.poi.ui.detail.bubble.BubbleManager.getInstance().reset();
        // The manager was reset, yet the bubble stays hidden after 500 ms because a display time
        // was already stored for that day.
        PoiPanelActivity again = PoiTests.openLauncherEntry("Reminder to collect a place", PoiPanelActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, bubble(again));

        // Its 收藏 collects the place, as the place page's does.
        PoiTests.login();
        // The collect button receives its click listener only once the place has loaded, so
        // clicking earlier would do nothing.
        waitUntil("the place", () -> again.findViewById(R.id.poi_reminder_collect).hasOnClickListeners());
        again.findViewById(R.id.poi_reminder_collect).performClick();
        // The collect is checked on the entry at index 1 of the stored pois.
        waitUntil("the collect", () -> LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois").get(1)
                .getAsJsonObject().getAsJsonObject("poi_info").get("collect_stat").getAsInt() == 1);
    }
}
