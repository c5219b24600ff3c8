/*
 * Launches the real-name authorization entry and checks that it refuses. The page shows the text
 * saying nothing was authorized, draws exactly once after its enter animation completes, and the
 * close button finishes it with RESULT_CANCELED.
 */
package com.android.ttcjpaysdk.authorization.activity;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    @Test
    public void authorizationIsRefusedAndThePageDrawsOnceItHasComeIn() {
        Activity activity = launchEntry("Pay: real-name authorization");
        assertNotNull(findText(activity.getWindow().getDecorView(),
                "Real-name authorization needs the pay service, which this app does not have. Nothing was authorized.", true));
        // A one-slot array holds the count, because a lambda can capture only effectively final
        // locals.
        int[] drawn = new int[1];
        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            drawn[0]++;
            return true;
        });
        // The listener is added first, so only draws caused from here on are counted.
        activity.onEnterAnimationComplete();
        assertEquals(1, drawn[0]);

        activity.findViewById(R.id.tt_cj_pay_auth_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
