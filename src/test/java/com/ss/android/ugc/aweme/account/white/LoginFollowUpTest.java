/*
 * Checks how the login pages react when the passport refuses or defers a login: a ban, a wrong
 * code, a recycled number, a request to send an SMS from the phone, a risky password login and a
 * new device. Each test starts signed out on the way to the SMS login page and picks its case by
 * the phone number and code it submits. It then asserts which page or dialog is shown and whether
 * anyone got signed in. Several cases assert that nobody is signed in until the follow-up step is
 * taken.
 */
package com.ss.android.ugc.aweme.account.white;

import static com.ss.android.ugc.aweme.account.AccountTests.latestDialogMessage;
import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedInAs;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitForPage;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.authorize.VerifyActivity;
import com.ss.android.ugc.aweme.account.white.authorize.VerifyMobileFragment;
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.PhonePasswordLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.VerifyUnreliableDeviceFragment;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginFragment;
import com.ss.android.ugc.aweme.account.white.phone.upsmslogin.UpSmsLoginFragment;
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton;
import com.ss.android.ugc.aweme.account.white.ui.ButtonState;
import com.ss.android.ugc.aweme.account.white.unusablecheck.UnusableCheckFragment;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the login pages do with the passport's refusals (AccountFlowRouter's follow-ups). */
@RunWith(RobolectricTestRunner.class)
public class LoginFollowUpTest {
    /**
     * This is the login activity opened in setUp. Every test drives its fragments, and one test
     * also reads its activity-scoped view model.
     */
    private DYLoginActivity activity;

    /**
     * Leaves each test on the way to PhoneSmsLoginFragment: the "Log in" entry opens the one-key
     * page, and its phone button moves on to SMS login.
     */
    @Before
    public void setUp() {
        signedOut();
        activity = launchEntry("Log in");
        tap(waitForPage(activity, OneKeyLoginFragment.class), R.id.button_phone_key_login);
    }

    /**
     * Fills and submits the SMS login form in the order a user would: number, a code request via
     * action_view, the code, and the terms box. The login tap comes last, after the terms box is
     * ticked.
     */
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
        // The dialog appears only after the answer comes back, so the test waits for any message
        // before comparing its text.
        waitUntil("the ban dialog", () -> latestDialogMessage() != null);
        assertEquals("This account is banned for breaking the community rules", latestDialogMessage());
        assertFalse(UserManager.inst().isLogin());
    }

    @Test
    public void aWrongCodeIsRefused() {
        smsLogin("13800138000", "1234");
        View page = waitForPage(activity, PhoneSmsLoginFragment.class);
        // The refusal is shown on the same SMS page in error_toast, which is hidden until the
        // answer arrives, so the test waits for it to become visible.
        TextView error = page.findViewById(R.id.error_toast);
        waitUntil("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong code, check it and try again", error.getText().toString());
        assertFalse(UserManager.inst().isLogin());
    }

    @Test
    public void aRecycledNumberAsksWhetherTheFormerAccountIsYours() {
        smsLogin("13700137000", "7000");
        // nick_namt_tv holds the former owner's nickname. Until the user picks an answer, nobody
        // is signed in.
        View check = waitForPage(activity, UnusableCheckFragment.class);
        assertEquals("Old Owner", ((TextView) check.findViewById(R.id.nick_namt_tv)).getText().toString());
        assertFalse(UserManager.inst().isLogin());

        tap(check, R.id.btn_mine_confirm);
        waitUntil("the old owner's login", () -> signedInAs("10003"));
    }

    @Test
    public void aRecycledNumberMayGoToANewAccount() {
        smsLogin("13700137000", "7000");
        tap(waitForPage(activity, UnusableCheckFragment.class), R.id.btn_register_confirm);
        // Choosing a new account asks for confirmation in an AlertDialog, and the positive
        // button's label is checked before it is clicked.
        android.widget.Button confirm = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Create a new account", confirm.getText().toString());
        confirm.performClick();
        waitUntil("the new account's login", () -> signedInAs("90001"));
    }

    @Test
    public void aLoginThatAsksForAnSmsFromThePhoneGoesOnOnceItIsSent() {
        smsLogin("13100131000", "1000");
        View page = waitForPage(activity, UpSmsLoginFragment.class);
        // The page shows the number the user's SMS must be sent to, and login goes on only after
        // the user says it was sent.
        assertEquals("1069000000", ((TextView) page.findViewById(R.id.login_auth_sms_target_text)).getText().toString());
        assertFalse(UserManager.inst().isLogin());

        tap(page, R.id.privacy_check);
        tap(page, R.id.has_sent_to_authenticate);
        waitUntil("the login", () -> signedInAs("10007"));
        assertTrue(signedInAs("10007"));
    }

    @Test
    public void aRiskyPasswordLoginFirstVerifiesTheBoundNumber() {
        tap(waitForPage(activity, PhoneSmsLoginFragment.class), R.id.tv_switch_to_phone);
        View page = waitForPage(activity, PhonePasswordLoginFragment.class);
        type(page, R.id.phone_input_view, "13200132000");
        type(page, R.id.password_input_view, "qiu12345");
        tap(page, R.id.login);
        // Robolectric records started activities without running them, so the test waits for the
        // intent and then builds VerifyActivity from it itself.
        waitUntil("the verification", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), started.getComponent().getClassName());

        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, started).setup().get();
        View code = waitForPage(verify, VerifyMobileFragment.class);
        tap(code, R.id.action_view);
        type(code, R.id.et_sms_input, "2000");
        tap(code, R.id.btn_login);
        // Finishing with RESULT_OK is the whole outcome checked here; the test expects nobody to
        // be signed in once VerifyActivity returns.
        waitUntil("the verification to pass", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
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

    @Test
    public void theNewDeviceCodeButtonStaysUsableWhenNoNumberIsHeld() {
        tap(waitForPage(activity, PhoneSmsLoginFragment.class), R.id.tv_switch_to_phone);
        View login = waitForPage(activity, PhonePasswordLoginFragment.class);
        type(login, R.id.phone_input_view, "13600136000");
        type(login, R.id.password_input_view, "hs123456");
        tap(login, R.id.login);
        View page = waitForPage(activity, VerifyUnreliableDeviceFragment.class);
        // PhoneNumberModel is fetched with the activity as owner, so this is the instance the
        // activity's fragments share. Clearing its number makes the next tap run with no number
        // held.
        ViewModelProviders.of(activity).get(PhoneNumberModel.class).phoneNumber.setValue(null);
        type(page, R.id.et_sms_input, "6000");
        tap(page, R.id.unreliable_device_next);
        // After the tap with no number held, the button must be in ButtonState.NORMAL rather than
        // left in another state.
        assertEquals(ButtonState.NORMAL, ((AccountActionButton) page.findViewById(R.id.unreliable_device_next)).getState());
    }
}
