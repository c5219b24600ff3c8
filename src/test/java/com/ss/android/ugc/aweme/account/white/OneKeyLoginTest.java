/*
 * Covers one-tap login with the SIM's number, both in the full-page OneKeyLoginFragment and in the
 * half-screen sheet that an experiment value turns on. Both tests wait for the masked number and
 * tick the terms box. They then tap login and wait for account 10001 to be signed in and the login
 * activity to finish.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.page;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginHalfScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    @Before
    public void setUp() {
        signedOut();
    }

    @Test
    public void theSimsNumberLogsInWithOneTapOnceTheTermsAreAccepted() {
        DYLoginActivity activity = launchEntry("Log in");
        View page = waitForPage(activity, OneKeyLoginFragment.class);
        TextView number = page.findViewById(R.id.text_phone_number);
        // The number fills in after the page is shown, so the test waits for non-empty text before
        // comparing it.
        waitUntil("the SIM's number", () -> number.getText().length() > 0);
        assertEquals("138******00", number.getText().toString());

        // This first tap comes before the terms box is ticked and must not sign anyone in.
        tap(page, R.id.button_one_key_login);
        assertEquals(false, signedInAs("10001"));
        // The terms box is looked up inside view_one_key_privacy, so the tick lands on that
        // container's checkbox.
        tap(page.findViewById(R.id.view_one_key_privacy), R.id.privacy_check);
        tap(page, R.id.button_one_key_login);

        waitUntil("the login", () -> signedInAs("10001"));
        waitUntil("the login page to close", activity::isFinishing);
    }

    @Test
    public void withItsExperimentOnTheLoginOpensAsAHalfScreenSheet() {
        // The value is stored before the entry is launched, so the login screen sees it when it
        // opens.
        com.bytedance.keva.Keva.getRepo("abmock").storeInt("guide_user_login_phone_one_key_half_screen", 1);
        DYLoginActivity activity = launchEntry("Log in");
        waitUntil("the half screen", () -> page(activity) instanceof OneKeyLoginHalfScreenFragment);
        OneKeyLoginHalfScreenFragment page = (OneKeyLoginHalfScreenFragment) page(activity);
        // The sheet's views live in its dialog and are reached through findDialogView. The null
        // check comes first because the view may not exist until the dialog is built.
        waitUntil("the SIM's number", () -> page.<TextView>findDialogView(R.id.tv_one_key_phone) != null
                && page.<TextView>findDialogView(R.id.tv_one_key_phone).getText().length() > 0);
        assertEquals("138******00", page.<TextView>findDialogView(R.id.tv_one_key_phone).getText().toString());

        tap(page.<View>findDialogView(R.id.one_key_privacy), R.id.privacy_check);
        page.<View>findDialogView(R.id.one_key_action_btn_login_bind).performClick();
        waitUntil("the login", () -> signedInAs("10001"));
        waitUntil("the login page to close", activity::isFinishing);
    }
}
