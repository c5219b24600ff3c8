/*
 * Logs two events through EventLogger, opens the log list by clicking the launcher entry whose
 * screen is LogListActivity, and checks the list text and the clear button. The list shows the
 * newest event first, each as the event name plus its parameters as JSON. Clearing must empty both
 * the adapter and the logger's recent events.
 */
package com.ss.android.ugc.aweme.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ss.android.ugc.aweme.common.EventLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {
    @Test
    public void launcherOpensTheLatestEventsAndClearEmptiesThem() {
        EventLogger.onEventV3("first_event");
        EventLogger.onEventV3("second_event", Collections.singletonMap("k", "v"));
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Stays -1 if no launcher entry targets LogListActivity; when several do, the loop keeps
        // the last match.
        int entry = -1;
        for (int i = 0; i < LauncherActivity.ENTRIES.size(); i++) {
            if (LauncherActivity.ENTRIES.get(i).screen == LogListActivity.class) {
                entry = i;
            }
        }
        // The first child of the launcher's content root is taken as the ListView of entries; the
        // entry index is passed as both position and id.
        android.widget.ListView entries = (android.widget.ListView) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        entries.performItemClick(null, entry, entry);
        Intent opened = Shadows.shadowOf(launcher).getNextStartedActivity();

        LogListActivity activity = Robolectric.buildActivity(LogListActivity.class, opened).setup().get();
        // Index 0 holds the later event, so the newest comes first; an event logged without
        // parameters shows "{}".
        assertEquals("second_event {\"k\":\"v\"}", activity.listView.getAdapter().getItem(0));
        assertEquals("first_event {}", activity.listView.getAdapter().getItem(1));

        activity.clearBtn.performClick();
        assertEquals(0, activity.listView.getAdapter().getCount());
        assertTrue(EventLogger.recentEvents().isEmpty());
    }
}
