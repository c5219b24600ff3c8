/*
 * Tests the prompt that offers to sync a published video to Duoshan, through ISyncDuoshanService
 * and SyncToDuoshanDialogFragment on a bare FragmentActivity. Before the activity and the service
 * are obtained, setUp stores experiment group 3 in the "abmock" Keva repo. It also logs in a user
 * with a fresh uid, four videos and a bound phone, and marks the user as registered with Duoshan.
 * shownDialog flushes pending fragment transactions so the dialog can be found by its tag straight
 * after a show call. The tests cover an offer followed by a sync, a refused second sync of the
 * same video, and a repeated show while the dialog is open.
 */
package com.ss.android.ugc.aweme.familiar;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.familiar.publishsync.a.PublishSyncDialogCounter;
import com.ss.android.ugc.aweme.familiar.service.ISyncDuoshanService;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncToDuoshanTest {
    private FragmentActivity activity;
    private ISyncDuoshanService service;

    @Before
    public void setUp() {
        Keva.getRepo("abmock").storeInt("sync_to_duoshan_group", 3);
        User user = new User();
        // Appending System.nanoTime gives each test a uid different from those of earlier tests in
        // the same process.
        user.setUid("u" + System.nanoTime());
        user.setAwemeCount(4);
        user.setPhoneBinded(true);
        UserManager.inst().login(user);
        DuoshanSyncSetting.setRegisterDuoshan(true);
        activity = Robolectric.setupActivity(FragmentActivity.class);
        service = com.ss.android.ugc.aweme.framework.services.ServiceManager.get().getService(ISyncDuoshanService.class);
    }

    private DialogFragment shownDialog() {
        // A fragment commit is only queued, so without executePendingTransactions
        // findFragmentByTag could still return null right after show.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SyncToDuoshanDialogFragment");
    }

    @Test
    public void afterPublishingTheUserIsOfferedToSyncAndSyncingClosesThePrompt() {
        assertTrue(service.canShowPublishSyncToDuoshanDialog());
        // The video id is new on every run, so this offer is made for a video that has not been
        // synced before.
        assertTrue(service.tryShowPublishSyncToDuoshanDialog(activity.getSupportFragmentManager(), "a-" + System.nanoTime()));
        DialogFragment dialog = shownDialog();
        assertNotNull(dialog);
        // One successful show leaves the shared counter at 1.
        assertEquals(1, PublishSyncDialogCounter.INSTANCE.getPublishDialogCount());
        assertEquals(activity.getString(R.string.sync_to_duoshan_publish_title),
                ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());

        // Tapping sync here must produce the success toast, remove the dialog, and make
        // canShowPublishSyncToDuoshanDialog return false afterwards.
        dialog.requireView().findViewById(R.id.tv_sync).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.sync_to_duoshan_dialog_success_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        assertFalse(service.canShowPublishSyncToDuoshanDialog());
    }

    @Test
    public void aRefusedSyncKeepsThePromptOpenAndSaysWhy() {
        // Both dialogs below use this same awemeId, so the second sync is of a video the first one
        // already synced.
        String awemeId = "a-" + System.nanoTime();
        com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogFragment.show(activity.getSupportFragmentManager(), 0, 0,
                new com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogParam(null, "text", "title", awemeId));
        DialogFragment first = shownDialog();
        first.requireView().findViewById(R.id.tv_sync).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The first sync's toast is cleared; otherwise the next waitFor would return at once on
        // that old toast and the refusal would go unchecked.
        ShadowToast.reset();

        com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogFragment.show(activity.getSupportFragmentManager(), 0, 0,
                new com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogParam(null, "text", "title", awemeId));
        DialogFragment again = shownDialog();
        again.requireView().findViewById(R.id.tv_sync).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this video is synced already", ShadowToast.getTextOfLatestToast());
        // A refused sync shows the server's reason as a toast and leaves the dialog added, unlike
        // the success path, which dismisses it.
        assertTrue(again.isAdded());
    }

    @Test
    public void askingToShowThePromptWhileItIsOpenKeepsIt() {
        com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogParam param =
                new com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogParam(null, "text", "title", "a-" + System.nanoTime());
        com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogFragment.show(activity.getSupportFragmentManager(), 0, 0, param);
        DialogFragment first = shownDialog();
        com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogFragment.show(activity.getSupportFragmentManager(), 0, 0, param);
        // A second show with the same param while the dialog is open must leave the same fragment
        // instance in place, still added, rather than replace it.
        assertEquals(first, shownDialog());
        assertTrue(first.isAdded());
    }
}
