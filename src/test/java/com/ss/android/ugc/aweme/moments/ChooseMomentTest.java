/*
 * Tests the agreement gate in the photo-picking screen's moments fragment, which is taken as the
 * first fragment in the activity's manager. Agreeing hides the agreement panel and enables the
 * recognizer. It also writes a false "first_click_agreement" flag to the "moments" repo and runs
 * recognition exactly once. Closing the tip afterwards hides it.
 */
package com.ss.android.ugc.aweme.moments;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.moments.view.ChooseMomentFragment;
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia.MvChoosePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseMomentTest {
    @Test
    public void agreeingStartsRecognitionOnceAndIsRemembered() {
        MvChoosePhotoActivity activity = Robolectric.setupActivity(MvChoosePhotoActivity.class);
        ChooseMomentFragment fragment = (ChooseMomentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moments_agreement).getVisibility());

        activity.findViewById(R.id.moments_agree).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.moments_agreement).getVisibility());
        assertTrue(fragment.momentsController().getRecognizer().isEnabled());
        // The default passed is true, so the assertion only passes if false was actually stored
        // under the key.
        assertFalse(Keva.getRepo("moments").getBoolean("first_click_agreement", true));
        TextView state = activity.findViewById(R.id.moments_state);
        // Waits for the fragment to report state 2. After that the state text shows the no-moments
        // string.
        waitFor(() -> fragment.getRecognitionState() == 2);
        assertEquals(activity.getString(R.string.moments_none), state.getText().toString());
        // One agreement click led to exactly one recognition run.
        assertEquals(1, fragment.momentsController().getRecognizer().getRuns());
        // The run found nothing, so the activity reports no new moment.
        assertFalse(activity.hasNewMoment());

        activity.findViewById(R.id.moments_tip_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.moments_tip).getVisibility());
    }
}
