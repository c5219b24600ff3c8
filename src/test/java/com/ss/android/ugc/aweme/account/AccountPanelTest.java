/*
 * Opens AccountPanelActivity through launcher entries and works the sheet dialog each one shows.
 * Unticking the avatar and then agreeing finishes the activity with sync_content true and
 * sync_avatar false. Tapping a third-party platform starts DYLoginActivity with that platform's
 * name and finishes the panel. The main looper is idled after each click so posted work runs
 * before the checks.
 */
package com.ss.android.ugc.aweme.account;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account sheets the launcher opens (AccountPanelActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {
    @Test
    public void theSyncChoiceLeavesOutTheAvatarOnceItIsUnticked() {
        AccountPanelActivity activity = launchEntry("Sync to the partner app");
        // The latest dialog is the sheet the entry opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The avatar row starts ticked; this click unticks it.
        sheet.findViewById(R.id.avatar_content).performClick();
        sheet.findViewById(R.id.sync_auth_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("sync_content", false));
        // The default is true, so the check only passes if the result explicitly holds false.
        assertFalse(result.getBooleanExtra("sync_avatar", true));
    }

    @Test
    public void aPlatformOfTheSheetOpensTheLoginAtItsThirdPartyPage() {
        AccountPanelActivity activity = launchEntry("Other ways to log in");
        ShadowDialog.getLatestDialog().findViewById(R.id.account_third_party_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DYLoginActivity.class.getName(), started.getComponent().getClassName());
        // The platform extra names the button that was tapped.
        assertEquals("weixin", started.getStringExtra("platform"));
        assertTrue(activity.isFinishing());
    }
}
