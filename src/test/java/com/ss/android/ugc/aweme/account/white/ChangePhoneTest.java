/*
 * Tests changing the account's phone number on a trusted device, signed in with 13800138000 in
 * setUp. The current number is entered first, then a new number, then that number's SMS code. The
 * activity then finishes, and the passport holds the new masked number.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.account;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.modifymobile.DYModifyMobileActivity;
import com.ss.android.ugc.aweme.account.white.phone.modifyphone.ModifyMobileInputCodeFragment;
import com.ss.android.ugc.aweme.account.white.phone.modifyphone.ModifyMobileInputPhoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    @Before
    public void setUp() {
        signedOut();
        signIn("13800138000");
    }

    @Test
    public void onATrustedDeviceTheNewNumbersCodeChangesTheAccountsNumber() {
        DYModifyMobileActivity activity = launchEntry("Change phone number");
        View current = waitForPage(activity, ModifyMobileInputPhoneFragment.class);
        assertEquals("Next", ((com.ss.android.ugc.aweme.account.white.ui.AccountActionButton) current.findViewById(R.id.next_step)).getText().toString());
        // The first page asks for the current number, the one the account signed in with.
        type(current, R.id.phone_input_view, "13800138000");
        tap(current, R.id.next_step);

        waitUntil("the new number's page", () -> {
            View page = activity.getSupportFragmentManager().findFragmentById(R.id.account_flow_container).getView();
            // The next page is the same fragment class, so waitForPage alone would accept the old
            // page; this wait insists on a different view.
            return page != null && page != current && page.findViewById(R.id.phone_input_view) != null;
        });
        View fresh = waitForPage(activity, ModifyMobileInputPhoneFragment.class);
        type(fresh, R.id.phone_input_view, "13300133000");
        tap(fresh, R.id.next_step);

        View code = waitForPage(activity, ModifyMobileInputCodeFragment.class);
        // No confirm tap follows: the test expects the four digits, the new number's last four, to
        // submit the change by themselves.
        type(code, R.id.et_sms_input, "3000");

        waitUntil("the change", activity::isFinishing);
        // 13300133000 masked: the first three and last two digits kept.
        assertEquals("133******00", account().optString("mobile"));
    }
}
