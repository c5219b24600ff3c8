/*
 * Drives two re-verification screens for an account that is already signed in: the phone-and-code
 * confirmation reached through a launcher entry, and the ID-card check started directly in
 * VerifyActivity. The first test walks from the phone page to the code page and expects the screen
 * to finish with RESULT_OK and the same account still signed in. The second waits for the masked
 * ID number to load into the subtitle.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.start;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.authorize.VerifyActivity;
import com.ss.android.ugc.aweme.account.white.authorize.VerifyIDCardFragment;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.verify.VerifyInputCodeFragment;
import com.ss.android.ugc.aweme.account.white.verify.VerifyInputPhoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialReverifyTest {
    /**
     * Runs before each test and clears the session before signing in with the number, so every
     * test starts from the same signed-in account whatever an earlier test left behind.
     */
    @Before
    public void setUp() {
        signedOut();
        signIn("13800138000");
    }

    @Test
    public void theNumberAndItsCodeConfirmTheAccount() {
        DYLoginActivity activity = launchEntry("Confirm your number");
        View page = waitForPage(activity, VerifyInputPhoneFragment.class);
        assertEquals("Enter your phone number", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A code will be sent to it", ((TextView) page.findViewById(R.id.protocol_hint)).getText().toString());
        type(page, R.id.phone_input_view, "13800138000");
        tap(page, R.id.get_sms_code);

        View code = waitForPage(activity, VerifyInputCodeFragment.class);
        // action_view is tapped before the code is typed, and no submit button is tapped
        // afterwards, so the test relies on typing the code alone to finish the check.
        tap(code, R.id.action_view);
        type(code, R.id.et_sms_input, "8000");
        waitUntil("the page to close", activity::isFinishing);
        // shadowOf reads the result the activity set for its caller, and RESULT_OK is what a
        // passed confirmation hands back.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(signedInAs("10001"));
    }

    @Test
    public void theIdCardCheckShowsTheMaskedIdNumber() {
        android.os.Bundle extras = new android.os.Bundle();
        // The mode extra is the only input the test gives VerifyActivity, and MODE_ID_CARD is
        // expected to bring up VerifyIDCardFragment.
        extras.putInt("verify_mode", VerifyActivity.MODE_ID_CARD);
        VerifyActivity activity = start(VerifyActivity.class, extras);
        TextView subtitle = waitForPage(activity, VerifyIDCardFragment.class).findViewById(R.id.tv_dsp);
        // The masked number arrives after the page is shown, so the test waits for a '*' in the
        // subtitle before comparing the whole text.
        waitUntil("the subtitle", () -> subtitle.getText().toString().contains("*"));
        assertEquals("Enter the last 6 characters of ID 1****************X", subtitle.getText().toString());
    }
}
