/*
 * Checks the page that shows account bans as a queue of dialogs under Robolectric. dialogTitled
 * polls until the latest dialog showing contains a given title, then returns its content. This
 * lets each test step through the dialogs in order: OK on one ban brings up the next, and OK on
 * the last finishes the activity. The second test follows the refund link out of the first dialog
 * and checks the page it starts and that the ban dialog stays up.
 */
package com.ss.android.ugc.aweme.login.ui;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BannedDialogTest {
    /** The content of the dialog shown with this title, once it shows. */
    private static View dialogTitled(String title) {
        // Right after a click the latest dialog may still be the previous one, so the wait checks
        // that the dialog shows and holds the title, not only that one exists.
        idleUntil("the dialog " + title, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), title, true) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theBansInForceShowOneAfterAnother() {
        BannedDialogActivity activity = launchEntry("Account banned");

        View account = dialogTitled("Account banned");
        assertNotNull(findText(account, "The same ad was posted in many comments", true));
        assertNotNull(findText(account, "Appeal", true));
        // OK on the account ban moves on to the next ban instead of ending the page.
        findText(account, "OK", true).performClick();

        View device = dialogTitled("Device banned");
        assertNotNull(findText(device, "Banned with no end date", true));
        assertNotNull(findText(device, "Close", true));
        // The ban that already ended is not shown: OK on the last one ends the page.
        findText(device, "OK", true).performClick();
        idleUntil("the page to end", activity::isFinishing);
        // The ended ban's text never appeared, so the last dialog has no "Comments paused".
        assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Comments paused", false));
    }

    @Test
    public void theRefundLinkOpensTheRefundPageAndTheBanStays() {
        BannedDialogActivity activity = launchEntry("Account banned");
        View account = dialogTitled("Account banned");

        findText(account, "Get a refund of the unspent promotion", true).performClick();
        // The refund page is started for a result, which this reads back from the activity's
        // shadow.
        ShadowActivity.IntentForResult refund = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CrossPlatformActivity.class.getName(), refund.intent.getComponent().getClassName());
        assertEquals("https://api.example/promotion/refund/?sec_uid=MS4wLjABAAAA-banned", refund.intent.getStringExtra("url"));
        // Request code 17, and the "url" extra holds the refund address for the banned account.
        assertEquals(17, refund.requestCode);
        // Following the link leaves the ban dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
