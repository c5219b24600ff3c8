/*
 * Checks how the video-play page ends: each of its three buttons ends the activity with a result,
 * and a missing label hides its button. The helper opens the page with the extras of the launcher
 * entry for this screen, so the expected URL and label come from that entry's arguments.
 */
package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private VideoPlayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // Copies the extras of every launcher entry whose screen is this activity; if more than
        // one matched, later entries would overwrite equal keys.
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == VideoPlayActivity.class) {
                intent.putExtras(entry.arguments);
            }
        }
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void eachActionEndsThePageTellingWhichWasChosen() {
        VideoPlayActivity activity = open();
        assertEquals("https://media.example/video/6801001.mp4", shadowOf(activity.videoView).getVideoURIString());
        TextView primary = activity.findViewById(R.id.video_play_primary);
        assertEquals("Shoot the same", primary.getText().toString());
        primary.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(VideoPlayActivity.EXTRA_PRIMARY, false));

        // A new page is opened for each button because each button is expected to end the page.
        activity = open();
        activity.findViewById(R.id.video_play_secondary).performClick();
        // The default here is true, so the assertion passes only when the extra is present and
        // false.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(VideoPlayActivity.EXTRA_PRIMARY, true));

        activity = open();
        activity.findViewById(R.id.video_play_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingLabelHidesItsAction() {
        // Only the primary label is supplied, so the secondary button has no text and must be
        // gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRA_PRIMARY_TEXT, "Use");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_play_primary).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_play_secondary).getVisibility());
    }
}
