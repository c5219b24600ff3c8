/*
 * Drives three account jobs straight through their entry points rather than through a page: a
 * login with a session shared by a sister app, creation of the app's system account with a
 * periodic sync, and the second-verification prompt that opens a web page. The first two tests
 * start from AccountTests.signedOut(), so no earlier login leaks in. Each test reads its result
 * from one place: the callback, the system AccountManager, or the started activity's WebView.
 */
package com.ss.android.ugc.aweme.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.webkit.WebView;

import com.bytedance.sdk.account.sync.AccountSyncManager;
import com.bytedance.sdk.account.twice_verify.TwiceVerifyWebActivity;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.model.LoginResponse;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.twiceverify.AwemeTwiceVerifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The jobs no first-commit page or start calls (README: tested without a reach), driven directly. */
@RunWith(RobolectricTestRunner.class)
public class UncalledAccountPiecesTest {
    @Test
    public void aSessionASisterAppSharedSignsItsUserIn() {
        AccountTests.signedOut();
        // A one-slot array, because the callback lambda may only capture an effectively final
        // local; the wait below polls it until the response lands.
        LoginResponse[] answer = {null};
        new AccountSessionManager(response -> answer[0] = response).loginWithSharedSession("partner-session-lin");
        AccountTests.waitUntil("the shared login", () -> answer[0] != null);
        assertEquals("10001", answer[0].getUserId());
        assertEquals("lin_yue", answer[0].getName());
    }

    @Test
    public void signedOutTheDeviceGetsTheAppsSystemAccountWithAPeriodicSync() {
        AccountTests.signedOut();
        Application app = RuntimeEnvironment.getApplication();
        // 3600 is the sync period in seconds; the last assertion reads it back unchanged from the
        // periodic sync on the authority built from the package name.
        AccountSyncManager.getInstance().createAccount(app, 3600);
        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getPackageName());
        assertEquals(1, accounts.length);
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), accounts[0].name);
        assertEquals(3600, ContentResolver.getPeriodicSyncs(accounts[0], app.getPackageName() + ".AccountSyncProvider")
                .get(0).period);
    }

    @Test
    public void secondVerificationConfirmedOpensTheVerifyPageWithItsDecision() {
        Activity page = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Subscribing sets the verification going; both handlers are empty because the test judges
        // the outcome by the dialog and the started activity, not by the emitted value.
        AwemeTwiceVerifyManager.startVerify(page, "block-sms", "test").subscribe(ok -> { }, error -> { });
        AccountTests.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(TwiceVerifyWebActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent itself, so the verify page receives the same extras,
        // including the decision passed to startVerify.
        Activity verify = Robolectric.buildActivity(TwiceVerifyWebActivity.class, started).setup().get();
        String url = shadowOf((WebView) verify.findViewById(R.id.two_factor_verify_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/passport/authentication/index/") && url.contains("decision_config=block-sms"));
    }
}
