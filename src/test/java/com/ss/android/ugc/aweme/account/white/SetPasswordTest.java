/*
 * Sets a new password for a signed-in account through UpdatePasswordFragment and a code
 * confirmation. It then proves the change by logging in against the passport directly with the new
 * password.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.passport;
import static com.ss.android.ugc.aweme.account.AccountTests.signIn;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.password.UpdatePasswordFragment;
import com.ss.android.ugc.aweme.account.white.password.VerifyPasswordFragment;
import com.ss.android.ugc.aweme.account.white.updatepassword.DYUpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {
    /**
     * Signs out and back in with the number, so the flow runs for that account whatever state an
     * earlier test left.
     */
    @Before
    public void setUp() {
        signedOut();
        signIn("13800138000");
    }

    @Test
    public void aNewPasswordConfirmedWithTheBoundPhonesCodeLogsIn() {
        DYUpdatePasswordActivity activity = launchEntry("Set a password");
        View page = waitForPage(activity, UpdatePasswordFragment.class);
        type(page, R.id.password_input_view, "newpass123");
        tap(page, R.id.next_step);

        View verify = waitForPage(activity, VerifyPasswordFragment.class);
        // Typing the code is the last step, and no button is tapped. The test then waits for the
        // activity to finish.
        type(verify, R.id.et_sms_input, "8000");
        waitUntil("the flow to end", activity::isFinishing);

        // The check bypasses the UI. It sends the number with its +86 prefix and the new password,
        // each passed through encryptWithXor, to the login path and expects the message "success".
        String answer = passport("/passport/user/login/", "mobile", StringUtils.encryptWithXor("+8613800138000"),
                "password", StringUtils.encryptWithXor("newpass123")).optString("message");
        assertEquals("success", answer);
    }
}
