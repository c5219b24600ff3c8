/*
 * Robolectric tests for the profile edit page and the dialog editors it opens for nickname, id,
 * location and birthday. A shared `User` is logged in before each test and logged out after it.
 * Each test opens the page, clicks a row, and finds that row's editor by fragment tag with
 * `editor`. It then drives the editor's input or list and checks that the row text and the `User`
 * fields reflect a saved value, or stay unchanged on a refused one. Helper methods idle the main
 * looper so that fragment transactions and posted work are done before each lookup.
 */
package com.ss.android.ugc.aweme.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.compliance.teenager.TeenagerProfileEditFragment;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {
    /**
     * The logged-in user for every test. Saved edits are asserted directly on this object.
     */
    private final User user = new User();

    @Before
    public void setUp() {
        user.setNickname("Lucy");
        user.setUniqueId("lucy_01");
        UserManager.inst().login(user);
    }

    @After
    public void tearDown() {
        // Logs out so the next test's login starts from a clean session.
        UserManager.inst().logout();
    }

    /**
     * Idles the main looper so the page fragment's transaction has committed before it is looked
     * up in `android.R.id.content`.
     */
    private static ProfileEditFragment openPage() {
        ProfileEditActivity activity = AppTestSupport.openFromLauncher(ProfileEditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileEditFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * A row's shown value is its second child, which is cast to a `TextView`.
     */
    private static String value(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /**
     * Opening an editor is a pending child-fragment transaction. The looper is idled first,
     * otherwise `findFragmentByTag` returns null.
     */
    private static DialogFragment editor(ProfileEditFragment page, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A `RecyclerView` creates view holders only after measure and layout. Without the 1080x1920
     * layout, `findViewHolderForAdapterPosition` returns null.
     */
    private static void pick(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedNicknameAndAChosenLocationShowInTheirRows() {
        ProfileEditFragment page = openPage();
        assertEquals("Lucy", value(page.mNickname));

        page.mNickname.performClick();
        ProfileEditNicknameFragment nickname = (ProfileEditNicknameFragment) editor(page, "nickname");
        // The surrounding spaces of "  Lily " are trimmed. Both the row and the shared user get
        // "Lily".
        nickname.input.setText("  Lily ");
        ((AlertDialog) nickname.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lily", value(page.mNickname));
        assertEquals("Lily", user.getNickname());

        page.locationLayout.performClick();
        ProfileEditLocationFragment location = (ProfileEditLocationFragment) editor(page, "location");
        // The location list is walked level by level, picking positions 2, 0 and 2 to reach
        // "China, Beijing, Haidian". After the last level the editor fragment is removed.
        pick(location.listView, 2);
        pick(location.listView, 0);
        pick(location.listView, 2);
        assertEquals("China, Beijing, Haidian", value(page.locationLayout));
        assertNull(page.getChildFragmentManager().findFragmentByTag("location"));
    }

    @Test
    public void anIdAgainstTheRuleStaysInItsEditorWithTheReason() {
        ProfileEditFragment page = openPage();
        page.mIdView.performClick();
        ProfileEditIdFragment id = (ProfileEditIdFragment) editor(page, "id");
        // An id starting with a dot is rejected. The error view shows and the row keeps "lucy_01".
        id.input.setText(".lucy");
        id.getView().findViewById(R.id.profile_id_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, id.errorView.getVisibility());
        assertEquals("lucy_01", value(page.mIdView));

        id.input.setText("lucy.zhang");
        id.getView().findViewById(R.id.profile_id_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lucy.zhang", value(page.mIdView));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndItsEditorStaysOpen() {
        ProfileEditFragment page = openPage();
        page.mNickname.performClick();
        ProfileEditNicknameFragment nickname = (ProfileEditNicknameFragment) editor(page, "nickname");
        // A blank nickname is refused. The same editor instance is still under its tag and its
        // dialog stays showing, while the row keeps "Lucy".
        nickname.input.setText(" ");
        ((AlertDialog) nickname.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(nickname, editor(page, "nickname"));
        assertTrue(nickname.getDialog().isShowing());
        assertEquals("Lucy", value(page.mNickname));
    }

    @Test
    public void anIdSavedInAnEditorRecreatedWithThePageShowsInItsRow() {
        ActivityController<ProfileEditActivity> controller = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditFragment page = (ProfileEditFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.mIdView.performClick();
        editor(page, "id");
        // `recreate` destroys and rebuilds the activity, so the page and the editor must be looked
        // up again. The restored editor has to deliver its saved id to the new page's row.
        controller.recreate();
        page = (ProfileEditFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ProfileEditIdFragment id = (ProfileEditIdFragment) editor(page, "id");
        id.input.setText("lucy.zhang");
        id.getView().findViewById(R.id.profile_id_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lucy.zhang", value(page.mIdView));
    }

    @Test
    public void aTeenagerGetsThePageWithoutIdAndVerificationAndHidesTheBirthday() {
        // Children mode makes the activity show `TeenagerProfileEditFragment`, which hides the id
        // row.
        user.setChildrenMode(true);
        ProfileEditFragment page = openPage();
        assertTrue(page instanceof TeenagerProfileEditFragment);
        assertEquals(View.GONE, page.getView().findViewById(R.id.profile_edit_id).getVisibility());

        page.mBirthdayText.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.widget.SwitchCompat) dialog.findViewById(R.id.profile_birthday_hide)).setChecked(true);
        dialog.findViewById(R.id.profile_birthday_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, user.getBirthdayHideLevel());
        assertEquals("Hidden", value(page.mBirthdayText));
        assertTrue(!dialog.isShowing());
    }
}
