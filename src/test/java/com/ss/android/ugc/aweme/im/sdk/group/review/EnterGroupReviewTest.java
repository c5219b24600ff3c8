/*
 * Checks the join-request review list and the session cell that leads to it. The first test opens
 * the screen from its launcher entry and lays it out until three rows exist. It then compares the
 * row names in order, newest first, and backs out. The second test registers an
 * EnterGroupReviewCell with SessionManager and drives its action. One call opens the review screen
 * and clears the unread count, and the other shows a sheet whose first item removes the session.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.im.sugar.group.ApplyInfoManager;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.im.sdk.core.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EnterGroupReviewTest {
    @Test
    public void theJoinRequestsOfTheManagedGroupsShowNewestFirst() {
        EnterGroupReviewActivity activity = null;
        // The loop keeps scanning after a match, so if several entries shared the label, the last
        // one would be the activity built.
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("IM: group join requests")) {
                activity = Robolectric.buildActivity(EnterGroupReviewActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), entry.screen)).setup().get();
            }
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        EnterGroupReviewActivity page = activity;
        waitFor(() -> {
            // layout(page) runs on every poll because ListView only creates its child rows during
            // a measure and layout pass.
            layout(page);
            return page.listView.getChildCount() == 3;
        });
        // Joins the three names with '|' so that both their order and their text are checked in a
        // single comparison.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            rows.append(((TextView) page.listView.getChildAt(i).findViewById(R.id.im_review_name)).getText()).append('|');
        }
        assertEquals("Raj wants to join Weekend hikers|Omar wants to join Weekend hikers|Nora wants to join Weekend hikers|",
                rows.toString());
        assertEquals("New in town", ((TextView) page.listView.getChildAt(0).findViewById(R.id.im_review_reason)).getText().toString());
        page.findViewById(R.id.im_review_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theReviewRowOpensTheRequestsAsReadAndCanBeDeleted() {
        EnterGroupReviewActivity host = Robolectric.buildActivity(EnterGroupReviewActivity.class).setup().get();
        EnterGroupReviewCell cell = new EnterGroupReviewCell();
        SessionManager.getInstance().addSession(cell);
        assertEquals("Join requests", cell.getTitle());
        assertEquals(3, ApplyInfoManager.getInstance().getUnreadCount());

        // The two calls differ only in the third argument. With 1 the test expects the review
        // screen to start and the unread count to drop from 3 to 0. With 0 it expects a dialog
        // sheet.
        cell.getAction().performAction(host, cell, 1, 0);
        assertEquals(EnterGroupReviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ApplyInfoManager.getInstance().getUnreadCount());

        cell.getAction().performAction(host, cell, 0, 0);
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the sheet's first item must leave SessionManager with no sessions.
        shadowOf(sheet.getListView()).performItemClick(0);
        assertEquals(0, SessionManager.getInstance().getSessions().size());
    }
}
