/*
 * Checks three services taken from AVServiceProxyImpl through ServiceManager: captcha, permission
 * and setting view. heard records every callback in order, so each test asserts on the sequence it
 * produced, and LocalData is reset before each test. The captcha tests expect an immediate failure
 * when no MainActivity exists. With the main page shown, the captcha appears as a tagged dialog
 * fragment and accepts an answer that differs only in case and surrounding spaces. It must still
 * answer after MainActivity is recreated. The last test sends two permission requests and then
 * drives a setting row.
 */
package com.ss.android.ugc.aweme.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;
import com.ss.android.ugc.aweme.captcha.util.CaptchaDialogFragment;
import com.ss.android.ugc.aweme.captcha.util.CaptchaDialogHelper;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.port.in.CaptchaPort;
import com.ss.android.ugc.aweme.port.in.PermissionApi;
import com.ss.android.ugc.aweme.port.in.SettingViewKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AVServiceProxyImplTest {
    /**
     * Shared by the captcha callback, the permission contract and the setting callback. JUnit
     * creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void freshServerData() {
        LocalData.reset();
    }

    /** Writes what the caller of the captcha hears. */
    private final CaptchaPort.Callback callback = new CaptchaPort.Callback() {
        @Override
        public void onSuccess() {
            heard.add("passed");
        }

        @Override
        public void onFailure() {
            heard.add("failed");
        }
    };

    private AVServiceProxyImpl proxy() {
        return ServiceManager.get().getService(AVServiceProxyImpl.class);
    }

    @Test
    public void theToolsCaptchaPassesOverTheMainPageOnlyWithTheCodeShown() {
        // Only the launcher is running, so the first request must fail at once; heard.get(0) is
        // read with no idling.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        proxy().getCaptchaService().showCaptcha(new CaptchaParams("K7Q2", null), callback);
        assertEquals("no main page shown", "failed", heard.get(0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        proxy().getCaptchaService().showCaptcha(new CaptchaParams("K7Q2", null), callback);
        AppTestSupport.idleUntil("captcha shown",
                () -> main.getSupportFragmentManager().findFragmentByTag(CaptchaDialogHelper.TAG) != null);
        CaptchaDialogFragment captcha = (CaptchaDialogFragment) main.getSupportFragmentManager().findFragmentByTag(CaptchaDialogHelper.TAG);
        AlertDialog dialog = (AlertDialog) captcha.getDialog();
        // The answer " k7q2 " carries spaces and lower case yet is expected to pass, so the
        // comparison must trim the answer and ignore case.
        findEdit((ViewGroup) dialog.getWindow().getDecorView()).setText(" k7q2 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for exactly two entries also shows the failure and the success were each
        // reported once.
        AppTestSupport.idleUntil("captcha answered", () -> heard.size() == 2);
        assertEquals("passed", heard.get(1));
    }

    @Test
    public void theCaptchaShownBeforeTheMainPageIsRecreatedStillAnswers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        proxy().getCaptchaService().showCaptcha(new CaptchaParams("K7Q2", null), callback);
        AppTestSupport.idleUntil("captcha shown",
                () -> controller.get().getSupportFragmentManager().findFragmentByTag(CaptchaDialogHelper.TAG) != null);
        // recreate destroys the activity and builds a new one. The captcha dialog must be found
        // under the same tag on the new instance, and answering it must reach the original
        // callback exactly once.
        MainActivity main = controller.recreate().get();
        // Runs the work that recreation posted before the restored fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CaptchaDialogFragment captcha = (CaptchaDialogFragment) main.getSupportFragmentManager().findFragmentByTag(CaptchaDialogHelper.TAG);
        AlertDialog dialog = (AlertDialog) captcha.getDialog();
        findEdit((ViewGroup) dialog.getWindow().getDecorView()).setText("K7Q2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("passed"), heard);
    }

    @Test
    public void permissionRowsKeepOnlyValuesTheServerTakesAndSettingRowsTellTheChoice() {
        PermissionApi.PermissionManager manager = proxy().getPermissionService().createPermissionManager();
        manager.bindView(new PermissionApi.PermissionItemContract() {
            @Override
            public void commit() {
                heard.add("kept");
            }

            @Override
            public void showFailure() {
                heard.add("refused");
            }
        });
        // Both requests send the value 2, yet comment_push is expected to commit and digg_push to
        // show failure. Waiting for each answer before sending the next keeps their order fixed in
        // heard.
        manager.sendRequest("comment_push", 2);
        AppTestSupport.idleUntil("first answer", () -> heard.size() == 1);
        manager.sendRequest("digg_push", 2);
        AppTestSupport.idleUntil("second answer", () -> heard.size() == 2);
        assertEquals("kept", heard.get(0));
        assertEquals("refused", heard.get(1));

        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        SettingViewKit.SettingView row = proxy().getSettingViewService().create(host);
        row.setCallback(new SettingViewKit.SettingViewCallback() {
            @Override
            public void onItemSelected(int index) {
                heard.add("item " + index);
            }

            @Override
            public void onDismiss() {
                heard.add("dismissed");
            }
        });
        // Clicks the row's last child and then its first. That is expected to report item 2 and a
        // dismissal; the entries start at index 2 because indices 0 and 1 hold the permission
        // answers.
        ViewGroup panel = (ViewGroup) row.getView();
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        panel.getChildAt(0).performClick();
        assertEquals("item 2", heard.get(2));
        assertTrue(heard.contains("dismissed"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when there is
     * none. It is used to reach the captcha input inside the dialog's decor view.
     */
    private static android.widget.EditText findEdit(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            android.view.View child = root.getChildAt(i);
            if (child instanceof android.widget.EditText) {
                return (android.widget.EditText) child;
            }
            if (child instanceof ViewGroup) {
                android.widget.EditText found = findEdit((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
