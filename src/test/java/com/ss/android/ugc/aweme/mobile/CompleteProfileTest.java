/*
 * Tests the profile pages shown after sign-up. Each test starts signed out, signs in with a fixed
 * number and opens the white-theme page from the launcher. It then edits fields, presses Enter and
 * reads the saved account values back. Two tests launch the classic page as well and drive only
 * that one, on top of the white page that setUp already opened. Every test waits for the current
 * user's name to load into the name field before changing anything.
 */
package com.ss.android.ugc.aweme.mobile;

import static com.ss.android.ugc.aweme.account.AccountTests.account;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ss.android.ugc.aweme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile page after sign-up in the white theme (launcher "Complete your profile"). */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {
    private EditProfileActivityV2White activity;

    @Before
    public void setUp() {
        // Clears any signed-in account first, so the sign-in below starts from the same state in
        // every test.
        signedOut();
        signIn("13800138000");
        activity = launchEntry("Complete your profile");
    }

    @Test
    public void aNewNameAndGenderAreSavedOnEnter() {
        EditText name = activity.findViewById(R.id.edit_profile_v2_username);
        // The field is filled asynchronously, so waiting for the stored name means the page has
        // loaded its user before the test types over it.
        waitUntil("the user", () -> "lin_yue".equals(name.getText().toString()));
        type(activity.getWindow().getDecorView(), R.id.edit_profile_v2_username, "Lin the second");

        activity.findViewById(R.id.edit_profile_v2_gender).performClick();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = genders.getListView();
        // Picks list position 1. The assertions below expect that row to read "Female" and to be
        // saved as gender 2, so the stored code is not the list index.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Runs the pending main-looper tasks so the dialog's click updates the gender label before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Female", ((android.widget.TextView) activity.findViewById(R.id.edit_profile_v2_gender)).getText().toString());

        activity.findViewById(R.id.edit_profile_v2_enter).performClick();

        // The page finishes once the save is done, so waiting for that means the account is
        // written before the asserts read it.
        waitUntil("the page to go on", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Lin the second", account().optString("name"));
        assertEquals(2, account().optInt("gender"));
    }

    @Test
    public void theClassicPageSavesTheGenderAndTheBirthdayPicked() throws Exception {
        // Launched in addition to the white page from setUp. Only this classic activity is driven
        // from here on.
        EditProfileActivityV2 classic = launchEntry("Complete your profile (classic)");
        EditText name = classic.findViewById(R.id.edit_profile_v2_username);
        waitUntil("the user", () -> "lin_yue".equals(name.getText().toString()));
        classic.findViewById(R.id.edit_profile_v2_gender).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();

        classic.findViewById(R.id.edit_profile_v2_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog birthday = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reaches the date picker by position: the dialog's custom frame, its first child, then
        // that child's second child. A change to the dialog layout breaks this lookup.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) birthday.findViewById(R.id.custom)).getChildAt(0);
        ((com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker) content.getChildAt(1))
                .setDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("1990-03-07"));
        // Confirming the dialog stores the picked date. The assert below expects the same
        // yyyy-MM-dd text, "1990-03-07".
        birthday.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        classic.findViewById(R.id.edit_profile_v2_enter).performClick();

        waitUntil("the page to go on", classic::isFinishing);
        assertEquals(2, account().optInt("gender"));
        assertEquals("1990-03-07", account().optString("birthday"));
    }

    @Test
    public void theClassicPageEnablesEnterOnlyWhileANameIsTyped() {
        EditProfileActivityV2 classic = launchEntry("Complete your profile (classic)");
        EditText name = classic.findViewById(R.id.edit_profile_v2_username);
        waitUntil("the user", () -> "lin_yue".equals(name.getText().toString()));
        // A name of only two spaces counts as empty, so Enter must stay disabled until real text
        // is typed.
        type(classic.getWindow().getDecorView(), R.id.edit_profile_v2_username, "  ");
        assertFalse(classic.findViewById(R.id.edit_profile_v2_enter).isEnabled());
        type(classic.getWindow().getDecorView(), R.id.edit_profile_v2_username, "Lin");
        assertTrue(classic.findViewById(R.id.edit_profile_v2_enter).isEnabled());
    }
}
