package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.latestDialogMessage;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.PhonePasswordLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.VerifyUnreliableDeviceFragment;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginFragment;
import com.ss.android.ugc.aweme.account.white.unusablecheck.UnusableCheckFragment;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the login pages do with the passport's refusals (AccountFlowRouter's follow-ups). */
@RunWith(RobolectricTestRunner.class)
public class LoginFollowUpTest {
    private DYLoginActivity activity;

    @Before
    public void setUp() {
        signedOut();
        activity = launchEntry("Log in");
        tap(waitForPage(activity, OneKeyLoginFragment.class), R.id.button_phone_key_login);
    }

    private void smsLogin(String number, String code) {
        View page = waitForPage(activity, PhoneSmsLoginFragment.class);
        type(page, R.id.phone_input_view, number);
        tap(page, R.id.action_view);
        type(page, R.id.et_sms_input, code);
        tap(page, R.id.privacy_check);
        tap(page, R.id.login);
    }

    @Test
    public void aBannedAccountIsToldWhyAndStaysSignedOut() {
        smsLogin("13900139000", "9000");
        waitUntil("the ban dialog", () -> latestDialogMessage() != null);
        assertEquals("This account is banned for breaking the community rules", latestDialogMessage());
        assertFalse(UserManager.inst().isLogin());
    }

    @Test
    public void aWrongCodeIsRefused() {
        smsLogin("13800138000", "1234");
        View page = waitForPage(activity, PhoneSmsLoginFragment.class);
        TextView error = page.findViewById(R.id.error_toast);
        waitUntil("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong code, check it and try again", error.getText().toString());
        assertFalse(UserManager.inst().isLogin());
    }

    @Test
    public void aRecycledNumberAsksWhetherTheFormerAccountIsYours() {
        smsLogin("13700137000", "7000");
        View check = waitForPage(activity, UnusableCheckFragment.class);
        assertEquals("Old Owner", ((TextView) check.findViewById(R.id.nick_namt_tv)).getText().toString());
        assertFalse(UserManager.inst().isLogin());
    }

    @Test
    public void aPasswordLoginOnANewDeviceAsksForACode() {
        tap(waitForPage(activity, PhoneSmsLoginFragment.class), R.id.tv_switch_to_phone);
        View page = waitForPage(activity, PhonePasswordLoginFragment.class);
        type(page, R.id.phone_input_view, "13600136000");
        type(page, R.id.password_input_view, "hs123456");
        tap(page, R.id.login);
        waitForPage(activity, VerifyUnreliableDeviceFragment.class);
        assertFalse(UserManager.inst().isLogin());
    }
}
