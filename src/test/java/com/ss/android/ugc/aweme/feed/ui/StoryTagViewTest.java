/*
 * Opens the story-tag screen as the launcher would and walks the quick-shoot guide end to end. The
 * guide view must be visible with its prompt, and a tap must show a StoryGuideDialog while the
 * familiar-feed service reports the guide as showing. The dialog's button must then close it,
 * clear that flag and leave a shoot event with the fast-shoot label as the newest log entry.
 */
package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoryTagViewTest {

    @Test
    public void theGuideOpensTheQuickShootDialogWhoseButtonStartsShootingAndCloses() {
        StoryTagActivity activity = AppTestSupport.openFromLauncher(StoryTagActivity.class);
        // Drains the main looper so work the activity posted during setup runs before the guide is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View guide = activity.tagView.guideView;
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals("Shoot a story too", ((TextView) guide.findViewById(R.id.cx7)).getText().toString());

        guide.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoryGuideDialog && dialog.isShowing());
        assertTrue(FamiliarServiceHolder.getFamiliarFeedService().isStoryGuideShowing());

        dialog.findViewById(R.id.bjx).performClick();
        // Dismissal and logging may be posted, so the looper is drained again before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(FamiliarServiceHolder.getFamiliarFeedService().isStoryGuideShowing());
        assertTrue(EventLogger.recentEvents().get(0).startsWith("shoot {"));
        assertTrue(EventLogger.recentEvents().get(0).contains("\"shoot_way\":\"fast_shoot_label\""));
    }
}
