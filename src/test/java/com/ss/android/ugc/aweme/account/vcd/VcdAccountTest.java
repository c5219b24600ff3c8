/*
 * Tests the linked-accounts screen: after a phone sign-in it lists the accounts sharing that
 * number, and tapping one switches the login to it. row() lays out the list and finds a row by its
 * shown name.
 */
package com.ss.android.ugc.aweme.account.vcd;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.vcd.accmanagement.VcdAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VcdAccountTest {
    @Before
    public void setUp() {
        signedOut();
    }

    private static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only rows laid out in the 1080 by 1920 frame are children, so a name further down is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.vcd_account_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        // Null when no visible row shows the name; callers assert on the result or click it.
        return null;
    }

    @Test
    public void theLinkedAccountIsListedAndATapSwitchesToIt() {
        signIn("13800138000");

        VcdAccountActivity activity = launchEntry("Linked accounts");
        RecyclerView list = activity.findViewById(R.id.vcdAccountList);
        // The adapter fills after the linked accounts load, so the count is waited for; the title
        // then reports the same two.
        waitUntil("the linked accounts", () -> list.getAdapter().getItemCount() == 2);
        TextView title = activity.findViewById(R.id.vcdAccountTitleText);
        assertEquals("Accounts linked by phone number (2)", title.getText().toString());
        assertTrue(row(list, "lin_yue") != null);

        row(list, "lin_partner").performClick();
        waitUntil("the switch", () -> signedInAs("10004"));
        // The login flips before the screen clears its switching flag, so the test waits for both.
        waitUntil("the switch to end", () -> !activity.isSwitching());
    }
}
