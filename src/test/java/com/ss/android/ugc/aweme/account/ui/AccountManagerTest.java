/*
 * Tests the account and security screen for accounts signed in with shared sessions. For a missing
 * phone, the confirmation dialog leads to the bind-phone activity. Unbinding the partner app's
 * account asks first and reports failure by toast. Each test signs out in setUp and picks its
 * account by session.
 */
package com.ss.android.ugc.aweme.account.ui;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signInShared;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Before
    public void setUp() {
        signedOut();
    }

    @Test
    public void anAccountWithoutAPhoneIsOfferedToBindOne() {
        signInShared("news-session-mei");
        AccountManagerActivity activity = launchEntry("Account and security");
        // The phone row is a ViewGroup whose second child shows the binding state.
        assertEquals("Not bound", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.account_manager_phone))
                .getChildAt(1)).getText().toString());

        activity.findViewById(R.id.account_manager_phone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the offer is what starts the bind page; the looper is idled so the start is
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DYBindMobileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("show_no_un_bind", started.getStringExtra("enter_from"));
    }

    @Test
    public void thePartnerAppAccountIsUnboundOnlyAfterAConfirmation() {
        signInShared("partner-session-lin");
        AccountManagerActivity activity = launchEntry("Account and security");
        // Third-party binding is an outside service whose stand-in binds nothing: the row is shown as bound.
        activity.bindHotsoonItem.setChecked(true);
        // With the row checked, the tap takes the unbind path and asks for confirmation before
        // doing anything.
        activity.findViewById(R.id.account_manager_hotsoon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unbind this account?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming sends the unbind, which fails here, and the failure is shown as a toast.
        assertEquals("Could not unbind the account", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
