/*
 * Opens Face2FaceAddFriendActivity with its launcher entry's extras and checks the room header,
 * the title, the friends list, the invitation dialog and the back button. launcherIntent scans
 * LauncherActivity.ENTRIES for the entry whose screen is this activity and copies its arguments
 * into the intent. The second test replaces room_code with a two-digit code and expects the
 * network-error toast.
 */
package com.ss.android.ugc.aweme.face2face;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Face2FaceAddFriendTest {
    /**
     * Matches on class identity and uses the first matching entry; if none matches, the
     * AssertionError fails the test before any activity is built.
     */
    private static Intent launcherIntent() {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == Face2FaceAddFriendActivity.class) {
                return new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
            }
        }
        throw new AssertionError("no launcher entry");
    }

    @Test
    public void theRoomShowsWhoElseEnteredTheCodeAndTheirInvitation() {
        Face2FaceAddFriendActivity activity = Robolectric.buildActivity(Face2FaceAddFriendActivity.class, launcherIntent()).setup().get();
        TextView header = activity.findViewById(R.id.face2face_avatars);
        // The header is filled asynchronously: waitFor holds until it has text, then layout lays
        // out the activity so the RecyclerView binds its rows before findText runs.
        waitFor(() -> header.getText().length() > 0);
        layout(activity);

        assertEquals("3 people in the room", header.getText().toString());
        assertEquals(activity.getString(R.string.face2face_title_add),
                ((NormalTitleBar) activity.findViewById(R.id.face2face_title_bar)).getTitleView().getText().toString());
        RecyclerView friends = activity.findViewById(R.id.face2face_friends);
        assertNotNull(findText(friends, "Mia"));
        // Both people appear as rows; the one already followed carries the "(following)" suffix.
        assertNotNull(findText(friends, "Leo (following)"));
        // The invitation arrives as an AlertDialog that is already showing, read through
        // Robolectric's record of the latest dialog.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Mia invites you to follow each other", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        ((NormalTitleBar) activity.findViewById(R.id.face2face_title_bar)).getStartBtn().performClick();
        // Clicking the title bar's start button, just above, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeThatIsNotFourDigitsIsRefused() {
        // putExtra overwrites the launcher's room_code with "12"; that code is refused, and the
        // toast shown is the face2face_network_error string.
        Intent intent = launcherIntent().putExtra("room_code", "12");
        Face2FaceAddFriendActivity activity = Robolectric.buildActivity(Face2FaceAddFriendActivity.class, intent).setup().get();
        // Waits for any toast to appear before comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.face2face_network_error), ShadowToast.getTextOfLatestToast());
    }
}
