/*
 * Drives the publish-sync prompt through one round, opened from the launcher. The newest dialog
 * must show the title and description, and its button is clicked. Afterwards the dialog must be
 * closed and a cancellation toast shown. Sync must still be off and the activity finishing.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.util.PublishSyncHelper;
import com.ss.android.ugc.aweme.tools.PublishSyncActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The "sync to the partner app" prompt of the publish page, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PublishSyncDialogTest {
    @Test
    public void promptAsksToLinkTheAccountAndTellsWhenLinkingFails() {
        PublishSyncActivity activity = ToolsTesting.open("Publish: sync to partner app");
        // The prompt is taken as the most recent dialog Robolectric recorded, so no other dialog
        // may be shown after it during open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Also publish on the partner app?", ((TextView) dialog.findViewById(R.id.publish_sync_title)).getText().toString());
        assertEquals("Link your partner app account to sync this video.", ((TextView) dialog.findViewById(R.id.publish_sync_desc)).getText().toString());

        dialog.findViewById(R.id.publish_sync_button).performClick();
        // Runs what the click left queued on the main looper, so the checks below see its effects
        // and not the state before them.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Linking the partner app account was cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(PublishSyncHelper.isSyncOn());
        assertTrue(activity.isFinishing());
    }
}
