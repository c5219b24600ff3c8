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
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen of the launcher entry with this label, as a tap on it does. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launchEntry(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                return (A) start(entry.screen, entry.arguments);
            }
        }
        throw new AssertionError("no launcher entry " + label);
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

    public static boolean signedInAs(String userId) {
        return UserManager.inst().isLogin() && userId.equals(UserManager.inst().getCurUserId());
    }
}
