/*
 * Tests the two-step edit after sign-up, where a photo step is followed by a name step in one
 * fragment container. pickPhoto fakes the system picker. It taps the avatar, checks that a
 * GET_CONTENT intent was started for a result, and registers the given bytes under a content URI
 * with the shadow content resolver. It then delivers that URI as the picker's result. step() asks
 * the container for its current fragment each time, so tests call it again after every transition
 * instead of keeping a reference.
 */
package com.ss.android.ugc.aweme.mobile;

import static com.ss.android.ugc.aweme.account.AccountTests.account;
import static com.ss.android.ugc.aweme.account.AccountTests.latestToast;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.mobile.v3.ui.EditAvatarFragment;
import com.ss.android.ugc.aweme.mobile.v3.ui.EditNicknameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** The profile edit after sign-up (launcher "Edit profile after sign-up"): a photo, then the name. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * The bytes delivered as the photo in the accepting test. The refusal test passes plain text
     * instead.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};

    private EditProfileActivityV3 activity;

    @Before
    public void setUp() {
        signedOut();
        signIn("13800138000");
        activity = launchEntry("Edit profile after sign-up");
    }

    private Fragment step() {
        // Returns whichever fragment the container holds right now, or null if none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.edit_profile_container);
    }

    /** Picks the bytes as the photo in the system picker the avatar opens. */
    private void pickPhoto(byte[] bytes) {
        View page = step().requireView();
        tap(page, R.id.iv_avatar);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("content://media/picked/1");
        // The stream is registered before the result is delivered, so the activity can open the
        // URI as soon as it receives it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // The upload button turns enabled even for content that is not an image; the refusal test
        // also passes this wait. So the image check happens only when upload is tapped.
        waitUntil("the photo", () -> page.findViewById(R.id.tv_upload_avatar).isEnabled());
    }

    @Test
    public void aPhotoThenANameSaveTheProfile() {
        assertTrue(step() instanceof EditAvatarFragment);
        pickPhoto(PNG);
        tap(step().requireView(), R.id.tv_upload_avatar);

        // Also waits for getView() to be non-null. The fragment can be current before its view
        // exists, and requireView throws in that case.
        waitUntil("the name step", () -> step() instanceof EditNicknameFragment && step().getView() != null);
        View page = step().requireView();
        // Enter on the name step starts disabled while the name field is empty.
        assertFalse(page.findViewById(R.id.tv_into).isEnabled());
        type(page, R.id.et_username, "Lin Y.");
        tap(page, R.id.tv_into);

        waitUntil("the edit to end", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Lin Y.", account().optString("name"));
        // The saved avatar URL must contain the account-specific prefix, which shows the upload
        // replaced the earlier avatar.
        assertTrue(account().optString("avatar_url").contains("avatar-10001-"));
    }

    @Test
    public void aFileThatIsNoImageIsRefusedAndTheStepStays() {
        pickPhoto("not a photo at all".getBytes());
        tap(step().requireView(), R.id.tv_upload_avatar);

        waitUntil("the refusal", () -> "Pick a photo".equals(latestToast()));
        assertTrue(step() instanceof EditAvatarFragment);
        // The avatar URL is still the account's original one, so a refused file writes nothing.
        assertEquals("https://img.example/account/10001.jpg", account().optString("avatar_url"));
    }
}
