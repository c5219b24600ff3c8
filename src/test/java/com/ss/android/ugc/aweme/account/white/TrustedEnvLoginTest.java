/*
 * Opens the "Log in again on this device" entry while signed out and checks the name shown for the
 * account the device keeps. It expects one tap on login to sign account 10001 in.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.trusted.TrustedEnvLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrustedEnvLoginTest {
    @Test
    public void theAccountThisDeviceTrustsLogsInAgainWithOneTap() {
        // There is no setUp here, so the test clears the session itself before launching.
        signedOut();
        DYLoginActivity activity = launchEntry("Log in again on this device");
        View page = waitForPage(activity, TrustedEnvLoginFragment.class);
        assertEquals("Lin Yue", ((TextView) page.findViewById(R.id.name)).getText().toString());
        tap(page, R.id.login);
        waitUntil("the login", () -> signedInAs("10001"));
        // Repeats the wait's condition as an explicit assertion.
        assertTrue(signedInAs("10001"));
    }
}
