/*
 * Runs RecordingActivityPredicate and ActivityLogPredicate over four inputs: a camera page opened
 * from the launcher, a plain Activity, null, and an anonymous RecordingActivity whose isRecording
 * is forced to true. Only that last one matches the predicate.
 */
package com.ss.android.ugc.aweme.port.in;

import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ss.android.ugc.aweme.shortvideo.ui.RecordingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tools' activity predicates over the camera page (a recording page) and other pages. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPredicatesTest {
    @Test
    public void onlyARecordingPageThatRecordsMatchesAndTheLogTellsItsState() {
        // The launched camera page is a RecordingActivity that is not recording, which is why it
        // fails the predicate below.
        RecordingActivity camera = launchEntry("Camera page: go live (broadcast panel)");
        Activity other = Robolectric.buildActivity(Activity.class).get();
        // This subclass only overrides isRecording and never goes through a lifecycle, which is
        // enough for the predicate to match.
        RecordingActivity recording = new RecordingActivity() {
            @Override
            public boolean isRecording() {
                return true;
            }
        };

        assertFalse(RecordingActivityPredicate.instance.apply(camera));
        assertFalse(RecordingActivityPredicate.instance.apply(other));
        // A null activity yields false rather than an exception.
        assertFalse(RecordingActivityPredicate.instance.apply(null));
        assertTrue(RecordingActivityPredicate.instance.apply(recording));

        StringBuilder log = new StringBuilder();
        // The logger appends each activity's toString to the builder, adding " isRecording: false"
        // for the recording page, and returns false for both inputs.
        ActivityLogPredicate logger = new ActivityLogPredicate(log);
        assertFalse(logger.apply(camera));
        assertFalse(logger.apply(other));
        assertEquals(camera + " isRecording: false\n" + other + "\n", log.toString());
    }
}
