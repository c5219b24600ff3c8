package com.ss.android.ugc.aweme.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.sdk.account.network.ApiRequest;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the account tests share: a fresh passport, starting screens, waiting, typing and tapping. */
public final class AccountTests {
    private AccountTests() {
    }

    /** Starts from a signed-out device and the passport data as the file has it. */
    public static void signedOut() {
        LocalData.reset();
        ApiRequest.setSessionKey(null);
        if (UserManager.inst().isLogin()) {
            UserManager.inst().logout();
        }
    }

    /** Runs the main looper (background requests answer meanwhile) until done holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(what, done);
    }

    /** Starts the screen of the launcher entry with this label, as a tap on it does. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launchEntry(String label) {
        LauncherActivity.Entry entry = com.ss.android.ugc.aweme.app.AppTestSupport.entry(label);
        return (A) start(entry.screen, entry.arguments);
    }

    public static <A extends Activity> A start(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The account page on top of the flow host. */
    public static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.account_flow_container);
    }

    /** Waits for the flow to show a page of this class, and returns its view. */
    public static View waitForPage(FragmentActivity activity, Class<? extends Fragment> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(page(activity)) && page(activity).getView() != null);
        return page(activity).requireView();
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last, or null. */
    public static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The message of the alert dialog shown last, or null. */
    public static String latestDialogMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        CharSequence message = shadowOf(dialog).getMessage();
        return message != null ? message.toString() : null;
    }

    /** Logs in with the phone's code (its last four digits), as the SMS login page does, without the pages. */
    public static void signIn(String nationalNumber) {
        String mobile = com.bytedance.common.utility.StringUtils.encryptWithXor("+86" + nationalNumber);
        passport("/passport/mobile/send_code/v1/", "mobile", mobile, "type", "24");
        org.json.JSONObject answer = passport("/passport/mobile/sms_login/", "mobile", mobile, "code",
                com.bytedance.common.utility.StringUtils.encryptWithXor(nationalNumber.substring(nationalNumber.length() - 4)));
        com.ss.android.ugc.aweme.ModuleStore.setUserInfo(com.ss.android.account.AccountSession.Parser.parse(answer));
        if (!UserManager.inst().isLogin()) {
            throw new AssertionError("login failed: " + answer);
        }
    }

    /** Logs in with a session a sister app shared (passport.json's shared_sessions). */
    public static void signInShared(String sharedSession) {
        org.json.JSONObject answer = passport("/passport/shared/login/", "shared_session", sharedSession);
        com.ss.android.ugc.aweme.ModuleStore.setUserInfo(com.ss.android.account.AccountSession.Parser.parse(answer));
        if (!UserManager.inst().isLogin()) {
            throw new AssertionError("login failed: " + answer);
        }
    }

    /** The signed-in account as the passport has it now (data of /passport/account/info/v2/). */
    public static org.json.JSONObject account() {
        return passport("/passport/account/info/v2/").optJSONObject("data");
    }

    /** A passport request as the account SDK sends it; its answer. */
    public static org.json.JSONObject passport(String path, String... pairs) {
        ApiRequest.RequestBuilder builder = new ApiRequest.RequestBuilder()
                .url(com.bytedance.sdk.account.api.ApiUrls.AccountUrls.url(path));
        for (int i = 0; i < pairs.length; i += 2) {
            builder.param(pairs[i], pairs[i + 1]);
        }
        return builder.post().send();
    }

    public static boolean signedInAs(String userId) {
        return UserManager.inst().isLogin() && userId.equals(UserManager.inst().getCurUserId());
    }
}
