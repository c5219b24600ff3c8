/*
 * Robolectric test for the sync hint on the share panel. `open` starts a `ShareDialogActivity` and
 * returns the `ShareDialog` found by `ShareServices.SHARE_PANEL_TAG`. The hint pops up only once
 * the sync setting is on and only until `SyncTracker` records it as shown. Dismissing the panel
 * through `ShareServices` removes it and finishes its host.
 */
package com.ss.android.ugc.aweme.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.familiar.g.SyncTracker;
import com.ss.android.ugc.aweme.im.service.share.ShareServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private ShareDialog open() {
        ShareDialogActivity activity = Robolectric.setupActivity(ShareDialogActivity.class);
        return (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag(ShareServices.SHARE_PANEL_TAG);
    }

    @Test
    public void theSyncHintPopsUpOverTheLabelUntilItWasShown() {
        // With sync off, no hint is created.
        assertNull(open().getHint().element);
        com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting.setSyncedHistoryToDuoshan(true);
        ShareDialog panel = open();
        // The hint appears asynchronously, so the test waits until it exists and is showing.
        AppTestSupport.idleUntil(() -> panel.getHint().element != null && panel.getHint().element.isShowing());
        assertTrue(SyncTracker.wasSyncHistoryShown());

        // After the hint was shown once, a new panel creates none.
        ShareDialog again = open();
        assertNull(again.getHint().element);
        ShareDialogActivity host = (ShareDialogActivity) again.getActivity();
        ShareServices.Companion.dismissSharePanel(host);
        AppTestSupport.idleUntil(host::isFinishing);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(ShareServices.SHARE_PANEL_TAG));
        // The sync setting is global, so it is set back to false for later tests.
        com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting.setSyncedHistoryToDuoshan(false);
    }
}
