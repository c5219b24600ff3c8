package com.ss.android.ugc.aweme.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.util.PublishSyncHelper;
import com.ss.android.ugc.aweme.shortvideo.view.PublishSyncDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The "sync to the partner app" prompt of the publish page. */
@RunWith(RobolectricTestRunner.class)
public class PublishSyncDialogTest {
    @Test
    public void promptAsksToLinkTheAccountAndTellsWhenLinkingFails() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        PublishSyncDialog dialog = PublishSyncHelper.showSyncDialog(activity, 1);
        assertEquals("Also publish on Huoshan?", ((TextView) dialog.findViewById(R.id.publish_sync_title)).getText().toString());
        assertEquals("Link your Huoshan account to sync this video.", ((TextView) dialog.findViewById(R.id.publish_sync_desc)).getText().toString());

        dialog.findViewById(R.id.publish_sync_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Linking the Huoshan account was cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(PublishSyncHelper.isSyncOn());
    }
}
