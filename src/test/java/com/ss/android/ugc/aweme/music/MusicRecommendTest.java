/*
 * Drives the song recommendation screen under Robolectric. It finds the screen class through the
 * launcher's entry list, checks that an empty submit and an over-long name each raise a toast,
 * then signs a user in and checks that submitting finishes the activity and stores the name in the
 * local data state. The @After hook signs out and resets the local data, so the signed-in user and
 * the stored recommendation do not carry into later tests.
 */
package com.ss.android.ugc.aweme.music;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.music.ui.MusicRecommendActivity;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "Recommend a song", opened from the launcher: a name of at most 50 characters, sent once signed in. */
@RunWith(RobolectricTestRunner.class)
public class MusicRecommendTest {
    @After
    public void signOut() {
        UserManager.inst().logout();
        LocalData.reset();
    }

    @Test
    public void songNameIsCutAt50AndTheRecommendationIsSentOnceSignedIn() {
        Class<?> screen = null;
        // The screen is found by its launcher label, and the last entry with that label wins.
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("Recommend a song")) {
                screen = entry.screen;
            }
        }
        MusicRecommendActivity activity = (MusicRecommendActivity) Robolectric
                .buildActivity(MusicRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Nothing has been typed yet, so the submit must be refused with the empty-name toast.
        activity.findViewById(R.id.music_recommend_submit).performClick();
        assertEquals("Enter the song's name", ShadowToast.getTextOfLatestToast());

        EditText name = activity.findViewById(R.id.music_recommend_song_name);
        // This text is 74 characters long, and the field keeps only the first 50: "A very long
        // song title that goes on and on and on " (the 50th character is a space). It also shows
        // the length toast.
        name.setText("A very long song title that goes on and on and on until it is way too long");
        assertEquals(50, name.getText().length());
        assertEquals("At most 50 characters", ShadowToast.getTextOfLatestToast());

        // User 100 is signed in before the second submit, so this time the recommendation goes out
        // under that user.
        User user = new User();
        user.setUid("100");
        UserManager.inst().login(user);
        activity.findViewById(R.id.music_recommend_submit).performClick();
        // The activity finishing marks the send as done, so the toast and the stored data are read
        // only after it.
        waitUntil(activity::isFinishing);
        assertEquals("Thanks! Your song was sent", ShadowToast.getTextOfLatestToast());
        // The stored entry holds the 49-character prefix of the cut name, so what was sent is the
        // 50-character value, not the 74-character text that was typed.
        assertTrue(LocalData.state("tools/music.json").getAsJsonObject().getAsJsonArray("recommendations").toString()
                .contains("A very long song title that goes on and on and on"));
    }
}
