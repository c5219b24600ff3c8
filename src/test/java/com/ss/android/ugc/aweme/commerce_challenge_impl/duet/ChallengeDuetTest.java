/*
 * Tests the challenge duet panel, a pager of video cards with a position counter, a title and a
 * player. The test opens the panel through its store entry and waits for the first of three videos
 * to become current. It then taps the card to the right of the middle one and checks that the
 * pager, the counter, the title and the playing URL all move to the second video together.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.playerkit.videoview.VideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDuetTest {
    @Test
    public void aTappedSideCardBecomesCurrentAndPlays() {
        Activity activity = launchEntry("Challenge duet videos");
        waitUntil("the duet panel", () -> activity.findViewById(R.id.countTV) != null);
        TextView count = activity.findViewById(R.id.countTV);
        // The counter reads "1/3" once the three videos have loaded and the first is current. The
        // panel view exists before that, so waiting for the view alone would not be enough.
        waitUntil("the videos", () -> count.getText().toString().equals("1/3"));
        // Without a layout pass the cards have no size or screen position, and the tap below could
        // not be aimed.
        layOut(activity.getWindow().getDecorView());
        assertEquals("Shirt try-on", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.duetLoading).getVisibility());
        assertEquals("https://static.example/video/7001.mp4", VideoPlayerManager.getInstance().getPlayingUrl());

        // a tap on the card at the right side moves it to the middle
        ChallengeTaskDuetListViewPager pager = activity.findViewById(R.id.duetPager);
        // Cards are tagged with their position in the pager, so tag 1 is the second video's card,
        // shown beside the middle one.
        View card = pager.findViewWithTag(1);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        // The tap is aimed at the card's centre in screen coordinates, the same coordinates the
        // pager's touch event is given in.
        float x = at[0] + card.getWidth() / 2f;
        float y = at[1] + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, not a drag. The pager handles
        // it as a selection of that card.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the posted page change and playback start before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        assertEquals("Morning coffee", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("https://static.example/video/7002.mp4", VideoPlayerManager.getInstance().getPlayingUrl());
    }
}
