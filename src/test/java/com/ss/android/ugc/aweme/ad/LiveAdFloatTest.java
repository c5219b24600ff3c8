/*
 * Launches the store entry that shows a floating live-ad player and checks its size and that it
 * plays. It also checks that a click opens the room, and that closing hides the float and stops
 * the player.
 */
package com.ss.android.ugc.aweme.ad;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdkapi.host.LocalLiveService;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveAdFloatTest {
    @Test
    public void floatPlaysAtThePortraitSizeOpensTheRoomAndCloses() {
        Activity activity = launchEntry("Live ad: floating player");
        // Runs the work posted to the main looper, so the float is laid out and playing before it
        // is inspected.
        ShadowLooper.idleMainLooper();
        ViewGroup outBox = activity.findViewById(R.id.live_container);
        // Visibility is read on the container's parent, which is what closing hides.
        assertEquals(View.VISIBLE, ((View) outBox.getParent()).getVisibility());
        int width = (int) UIUtils.dip2Px(activity, 92f);
        assertEquals(width, outBox.getLayoutParams().width);
        // width*1280 is computed before dividing by 720, keeping a 720:1280 portrait ratio in
        // integers. With a 92 px width the height would be 117760/720 = 163, while dividing first
        // would give 1280/720 = 1.
        assertEquals(width * 1280 / 720, outBox.getLayoutParams().height);
        ViewGroup layout = (ViewGroup) outBox.getChildAt(0);
        // The player is the first child of the float's first child, which is the same layout
        // clicked below.
        LocalLiveService.PlayerView player = (LocalLiveService.PlayerView) layout.getChildAt(0);
        assertTrue(player.isPlaying());

        TextView result = activity.findViewById(R.id.store_host_result);
        layout.performClick();
        assertEquals("Live room 7001 opened", result.getText().toString());
        activity.findViewById(R.id.close_container).performClick();
        assertEquals("Live ad of room 7001 closed", result.getText().toString());
        assertEquals(View.GONE, ((View) outBox.getParent()).getVisibility());
        assertFalse(player.isPlaying());
    }
}
