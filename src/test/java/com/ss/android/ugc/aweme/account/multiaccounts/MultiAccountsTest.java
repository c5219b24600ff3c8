/*
 * Tests the account switcher: accounts signed in one after another are remembered, listed by
 * MultiAccountsManagerActivity and switched to with a tap. remember() records the current account
 * the way a finished login does, putting its uid first, so the list shows the newest account on
 * top. A switch moves the chosen uid to the front. A failed switch removes both the uid and its
 * cached user.
 */
package com.ss.android.ugc.aweme.account.multiaccounts;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.user.AccountInfo;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiAccountsTest {
    @Before
    public void setUp() {
        signedOut();
        // MultiAccountManager.INSTANCE keeps its uid list and user cache across tests, so both are
        // emptied along with the login.
        MultiAccountManager.INSTANCE.setUidList(Collections.emptyList());
        MultiAccountManager.INSTANCE.getUserCache().clear();
    }

    /** Keeps the signed-in account for switching, as a finished login does (AccountFlowRouter). */
    private static void remember() {
        AccountInfo info = AccountInfo.fromUser(UserManager.inst().getCurUser());
        List<String> uids = new ArrayList<>();
        uids.add(info.getUid());
        // The new uid goes in front of the earlier ones, giving newest-first order; a uid already
        // in the list is not removed, so each account is remembered once.
        uids.addAll(MultiAccountManager.INSTANCE.getUidList());
        MultiAccountManager.INSTANCE.setUidList(uids);
        MultiAccountManager.INSTANCE.recordUser(info);
    }

    private static RecyclerView list(MultiAccountsManagerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.multi_accounts_list);
        list.measure(0, 0);
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theStoredAccountsAreListedAndATapSwitchesToOne() {
        signIn("13800138000");
        remember();
        signIn("13300133000");
        remember();
        String newUser = UserManager.inst().getCurUserId();

        MultiAccountsManagerActivity activity = launchEntry("Switch accounts");
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.name);
        TextView second = list.getChildAt(1).findViewById(R.id.name);
        // Row 0 is the account signed in last, because remember() put its uid first; row 1 is the
        // first sign-in, uid 10001.
        assertEquals(UserManager.inst().getCurUser().getNickname(), first.getText().toString());
        assertEquals("lin_yue", second.getText().toString());

        list.getChildAt(1).performClick();
        // Idles the main looper so the click's handler runs before the wait starts polling.
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil("the switch", () -> signedInAs("10001"));
        assertFalse(signedInAs(newUser));
        // After the switch the chosen uid leads the stored list.
        assertEquals("10001", MultiAccountManager.INSTANCE.getUidList().get(0));
    }

    @Test
    public void theLinkedAppsAccountIsListedAndATapSwitchesToIt() {
        signIn("13800138000");
        remember();

        MultiAccountsManagerActivity activity = launchEntry("Switch accounts");
        // Polls until the linked app's account joins the list, making three rows with only one
        // account remembered.
        waitUntil("the linked account", () -> list(activity).getAdapter().getItemCount() == 3);
        RecyclerView list = list(activity);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil("the switch", () -> signedInAs("10004"));
    }

    @Test
    public void anAccountWhoseSessionEndedIsDroppedFromTheList() {
        signIn("13800138000");
        remember();
        // Logging out on the server ends the session the switch would use.
        com.ss.android.ugc.aweme.account.AccountTests.passport("/passport/user/logout/");
        signIn("13300133000");
        remember();

        MultiAccountsManagerActivity activity = launchEntry("Switch accounts");
        // Row 1 is the first sign-in, whose session ended on the server.
        list(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil("the failed switch", () -> !MultiAccountManager.INSTANCE.getUidList().contains("10001"));
        assertFalse(signedInAs("10001"));
        // The failed switch drops both the uid and the cached user record.
        assertTrue(MultiAccountManager.getUser("10001") == null);
    }
}
