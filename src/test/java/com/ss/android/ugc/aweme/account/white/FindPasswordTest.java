/*
 * Walks a signed-out user from the one-key page through SMS login to password login, opens the
 * forgotten-password help, and resets the password with a code. The number is typed only on the
 * password-login page, so the reset page must carry it over. The flow counts as passed once the
 * account is signed in.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;

import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.FindPasswordFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.PhonePasswordLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @Before
    public void setUp() {
        signedOut();
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndLogsIn() {
        DYLoginActivity activity = launchEntry("Log in");
        // The one-key page comes first on the "Log in" entry. Its phone button leads to SMS login,
        // whose switch leads to password login.
        tap(waitForPage(activity, OneKeyLoginFragment.class), R.id.button_phone_key_login);
        tap(waitForPage(activity, PhoneSmsLoginFragment.class), R.id.tv_switch_to_phone);
        View login = waitForPage(activity, PhonePasswordLoginFragment.class);
        type(login, R.id.phone_input_view, "13800138000");
        tap(login, R.id.login_with_password_help);

        // No number is typed here; the page works with the one entered on the login page.
        View page = waitForPage(activity, FindPasswordFragment.class);
        type(page, R.id.et_sms_input, "8000");
        type(page, R.id.password_input_view, "fresh12345");
        tap(page, R.id.finish);

        // This wait is the test's only check, and it passes once the reset has signed in account
        // 10001.
        waitUntil("the login", () -> signedInAs("10001"));
    }
}
