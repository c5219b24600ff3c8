/*
 * Tests binding a phone to an account signed in through a shared session. The one-key page offers
 * the SIM's number, and another number can be bound by SMS code. setUp opens the bind entry and
 * waits until the one-key page shows the number. The tests then check the passport's account data,
 * the dialog shown, or the code countdown.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.account;
import static com.ss.android.ugc.aweme.account.AccountTests.latestDialogMessage;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signInShared;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.AccountTests;
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindFragment;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindFragment;
import com.ss.android.ugc.aweme.account.white.ui.AccountCountDownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An account without a phone (Mei, signed in through a sister app) binds one. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private DYBindMobileActivity activity;
    private View oneKey;

    @Before
    public void setUp() {
        signedOut();
        signInShared("news-session-mei");
        activity = launchEntry("Bind a phone number");
        oneKey = waitForPage(activity, OneKeyBindFragment.class);
        TextView number = oneKey.findViewById(R.id.orb_tv_phone);
        // The number arrives after the page appears, so the tests start only once it is shown.
        waitUntil("the SIM's number", () -> number.getText().length() > 0);
    }

    @Test
    public void aSimNumberAnotherAccountHoldsIsNotBoundWithoutConfirming() {
        tap(oneKey, R.id.orb_bind_btn);
        waitUntil("the conflict", () -> latestDialogMessage() != null);
        assertEquals("This number is bound to another account", latestDialogMessage());
        // The account's mobile stays empty on the passport: the conflict stops the binding.
        assertEquals("", account().optString("mobile"));
    }

    @Test
    public void anotherNumberIsBoundWithItsCode() {
        tap(oneKey, R.id.orb_tv_other_phone);
        View page = waitForPage(activity, PhoneSmsBindFragment.class);
        type(page, R.id.phone_input_view, "13300133000");
        // action_view is the send-code button, an AccountCountDownView; tapping it requests the
        // code.
        tap(page, R.id.action_view);
        // The code is the last four digits of the new number: 13300133000 gives 3000.
        type(page, R.id.et_sms_input, "3000");
        tap(page, R.id.phone_bind);

        // The passport returns the number masked: the first three and last two of the eleven
        // digits kept, six stars between.
        waitUntil("the binding", () -> "133******00".equals(account().optString("mobile")));
        waitUntil("the binding page to close", activity::isFinishing);
    }

    @Test
    public void leavingTheBindPageStopsItsCodeCountdown() {
        tap(oneKey, R.id.orb_tv_other_phone);
        View page = waitForPage(activity, PhoneSmsBindFragment.class);
        type(page, R.id.phone_input_view, "13300133000");
        tap(page, R.id.action_view);
        AccountCountDownView countdown = page.findViewById(R.id.action_view);
        waitUntil("the countdown", () -> !countdown.isCountDownFinished());
        // commitNow removes the fragment at once, so its view is released before the assertion
        // runs.
        activity.getSupportFragmentManager().beginTransaction().remove(AccountTests.page(activity)).commitNow();
        assertTrue(countdown.isReleased());
    }
}
