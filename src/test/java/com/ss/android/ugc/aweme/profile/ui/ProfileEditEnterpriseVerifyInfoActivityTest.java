/*
 * Robolectric tests for the enterprise verify-info editing screen. Each test opens the activity
 * through `open`, then types into or clears the input, taps a suggestion, and presses submit or
 * back. The checks cover the length hint, the over-limit warning, the submit button's enabled
 * state, the confirm dialog, toasts and whether the activity finishes. The first test opens the
 * screen twice, so its second check depends on what the first submission stored.
 */
package com.ss.android.ugc.aweme.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditEnterpriseVerifyInfoActivityTest {
    /**
     * Runs before every test. The review state that one submission leaves behind is cleared here,
     * so each test starts from the same stored data.
     */
    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Copies the extras of each launcher entry whose screen is this activity into the intent, so
     * the activity sees the same arguments it gets from the launcher. `setup()` then runs it
     * through create, start and resume.
     */
    private ProfileEditEnterpriseVerifyInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileEditEnterpriseVerifyInfoActivity.class);
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == ProfileEditEnterpriseVerifyInfoActivity.class) {
                intent.putExtras(entry.arguments);
            }
        }
        return Robolectric.buildActivity(ProfileEditEnterpriseVerifyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void anEditedTextIsSentForReviewOnce() {
        ProfileEditEnterpriseVerifyInfoActivity activity = open();
        View submit = activity.findViewById(R.id.verify_info_submit);
        // The preset text is 14 of the 16 allowed characters, but submit stays disabled while the
        // text is unchanged.
        assertFalse(submit.isEnabled());
        assertEquals("14/16", ((TextView) activity.findViewById(R.id.et_verify_info_length_hint)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Studio Ltd");
        // "Example Studio Ltd" is 7+1+6+1+3 = 18 characters, which is over the 16 limit. The
        // warning shows and submit stays off.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_verify_info_length_exceed_hint).getVisibility());
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Films");
        // "Example Films" is 13 characters, which is within the limit. The warning hides and
        // submit turns on.
        assertEquals(View.GONE, activity.findViewById(R.id.et_verify_info_length_exceed_hint).getVisibility());
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submitting finishes the activity, so the toast is read only after it has finished.
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals("Sent for review", ShadowToast.getTextOfLatestToast());

        // A fresh activity in the same test still sees the first change pending, so a second
        // submit is refused with the under-review toast.
        activity = open();
        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Films 2");
        activity.findViewById(R.id.verify_info_submit).performClick();
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals("Your last change is still under review", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithChangesAsksFirst() {
        ProfileEditEnterpriseVerifyInfoActivity activity = open();
        NicknameSupplementaryView supplementary = activity.findViewById(R.id.verify_info_supplementary);
        // Tapping the first suggestion changes the text, and that is enough to enable submit.
        supplementary.getChildAt(0).performClick();
        assertEquals(List.of("Example Games"), supplementary.getItems());
        assertTrue(activity.findViewById(R.id.verify_info_submit).isEnabled());

        // Clear-all empties the input and then hides itself, because there is nothing left to
        // clear.
        activity.findViewById(R.id.iv_clear_all).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_verify_info_input)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_clear_all).getVisibility());

        // With unsaved changes, back does not finish the activity at once but shows a confirm
        // dialog.
        activity.findViewById(R.id.verify_info_back).performClick();
        assertFalse(activity.isFinishing());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Finishing happens after the dialog click is handled on the main looper, so the looper is
        // idled before the check. No toast means nothing was submitted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
