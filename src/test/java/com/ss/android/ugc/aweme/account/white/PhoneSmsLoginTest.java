/*
 * Runs the SMS-code login from the one-key page and checks how the number field formats a number
 * after another country is picked. The first test submits the number, code and terms, then waits
 * for account 10001 to be signed in and the activity to finish. The second opens the country
 * picker dialog and types a number to see it reformatted.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneSmsLoginTest {
    @Before
    public void setUp() {
        signedOut();
    }

    @Test
    public void aCodeSentToThePhoneLogsItsAccountIn() {
        DYLoginActivity activity = launchEntry("Log in");
        View oneKey = waitForPage(activity, OneKeyLoginFragment.class);
        tap(oneKey, R.id.button_phone_key_login);

        View page = waitForPage(activity, PhoneSmsLoginFragment.class);
        type(page, R.id.phone_input_view, "13800138000");
        // The code is requested with action_view before it is typed, and the terms box is ticked
        // before the login tap.
        tap(page, R.id.action_view);
        type(page, R.id.et_sms_input, "8000");
        tap(page, R.id.privacy_check);
        tap(page, R.id.login);

        waitUntil("the login", () -> signedInAs("10001"));
        waitUntil("the login page to close", activity::isFinishing);
        assertTrue(signedInAs("10001"));
    }

    @Test
    public void aNumberOfAnotherCountryIsWrittenTheWayOfThatCountry() {
        DYLoginActivity activity = launchEntry("Log in");
        tap(waitForPage(activity, OneKeyLoginFragment.class), R.id.button_phone_key_login);
        View page = waitForPage(activity, PhoneSmsLoginFragment.class);
        tap(page, R.id.country_code_view);
        // The country picker opens as a dialog whose list is the first child of its content view.
        // Clicking a position selects a country as a user's tap would.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 4, 4); // United States
        type(page, R.id.phone_input_view, "2125551234");
        // The ten digits typed are shown in that country's grouping, with the area code in
        // parentheses and a dash before the last four.
        assertEquals("(212) 555-1234", ((TextView) page.findViewById(R.id.phone_input_view)).getText().toString());
    }
}
