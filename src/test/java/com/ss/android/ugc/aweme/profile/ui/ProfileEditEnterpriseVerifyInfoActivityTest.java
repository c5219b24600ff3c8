package com.ss.android.ugc.aweme.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.profile.event.ToastEvent;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditEnterpriseVerifyInfoActivityTest {
    public final List<String> toasts = new ArrayList<>();

    @Subscribe
    public void onToast(ToastEvent event) {
        toasts.add(event.getMessage());
    }

    @Before
    public void setUp() {
        LocalData.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private ProfileEditEnterpriseVerifyInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileEditEnterpriseVerifyInfoActivity.class);
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == ProfileEditEnterpriseVerifyInfoActivity.class) {
                intent.putExtras(entry.arguments);
            }
        }
        return Robolectric.buildActivity(ProfileEditEnterpriseVerifyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void anEditedTextIsSentForReviewOnce() {
        ProfileEditEnterpriseVerifyInfoActivity activity = open();
        View submit = activity.findViewById(R.id.verify_info_submit);
        assertFalse(submit.isEnabled());
        assertEquals("14/16", ((TextView) activity.findViewById(R.id.et_verify_info_length_hint)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Studio Ltd");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_verify_info_length_exceed_hint).getVisibility());
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Films");
        assertEquals(View.GONE, activity.findViewById(R.id.et_verify_info_length_exceed_hint).getVisibility());
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(List.of("Sent for review"), toasts);

        activity = open();
        ((EditText) activity.findViewById(R.id.et_verify_info_input)).setText("Example Films 2");
        activity.findViewById(R.id.verify_info_submit).performClick();
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(List.of("Sent for review", "Your last change is still under review"), toasts);
    }

    @Test
    public void leavingWithChangesAsksFirst() {
        ProfileEditEnterpriseVerifyInfoActivity activity = open();
        NicknameSupplementaryView supplementary = activity.findViewById(R.id.verify_info_supplementary);
        supplementary.getChildAt(0).performClick();
        assertEquals(List.of("Example Games"), supplementary.getItems());
        assertTrue(activity.findViewById(R.id.verify_info_submit).isEnabled());

        activity.findViewById(R.id.iv_clear_all).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_verify_info_input)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_clear_all).getVisibility());

        activity.findViewById(R.id.verify_info_back).performClick();
        assertFalse(activity.isFinishing());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(toasts.isEmpty());
    }
}
