/*
 * Drives the group manager settings screen under Robolectric and checks what an owner and a plain
 * member can change. openFromLauncher builds the activity from the launcher entry's extras, and
 * idle is called after each click before the next assertion. The owner test toggles two switches
 * and steps the member limit until it stops at 500. It then opens the join-limit screen and picks
 * a join way, reading the stored choice back from the conversation's ext map. The member test
 * opens a second conversation directly and expects each change to be refused with a toast.
 */
package com.ss.android.ugc.aweme.im.sdk.detail;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.im.core.model.ConversationListModel;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.im.sdk.detail.view.GroupSettingsRadioButtonGroup;
import com.ss.android.ugc.aweme.social.SocialTestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerSettingTest {
    /**
     * Scans LauncherActivity.ENTRIES for a fixed label. The AssertionError at the end makes a
     * renamed entry fail with a clear message rather than a null pointer later on.
     */
    private static GroupManagerSettingActivity openFromLauncher() {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("IM group: manager settings")) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
                // setup() takes the activity through create, start and resume, so its view fields
                // exist before the test reads them.
                return Robolectric.buildActivity(GroupManagerSettingActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry");
    }

    /**
     * Calls waitFor with a condition that is already true, so it only helps if waitFor runs
     * pending work before its first check.
     */
    private static void idle() {
        waitFor(() -> true);
    }

    @Test
    public void theOwnerChangesTheGroupsSettingsAndWhoCanJoin() {
        GroupManagerSettingActivity activity = openFromLauncher();
        View root = activity.getWindow().getDecorView();
        // Waiting for "87 / 100" shows the member count and limit have loaded before the title and
        // switches are asserted.
        waitFor(() -> findText(root, "87 / 100") != null);
        assertEquals("Weekend hikers", activity.titleBar.getTitleView().getText().toString());

        assertTrue(activity.inviteLimitSwitch.isChecked());
        // The clicks go to the containers, not the switches, so these checks cover each container
        // passing its tap on to its switch.
        activity.inviteLimitContainer.performClick();
        idle();
        assertFalse(activity.inviteLimitSwitch.isChecked());
        assertFalse(activity.needReviewSwitch.isChecked());
        activity.needReviewContainer.performClick();
        idle();
        assertTrue(activity.needReviewSwitch.isChecked());

        // Each tap raises the limit one step, from 100 to 200 and then to 500. A third tap leaves
        // 500 shown and is expected to set result code -1015 with a toast that quotes the same
        // code.
        activity.memberLimitItem.performClick();
        idle();
        assertNotNull(findText(root, "87 / 200"));
        activity.memberLimitItem.performClick();
        idle();
        assertNotNull(findText(root, "87 / 500"));
        activity.memberLimitItem.performClick();
        idle();
        assertNotNull(findText(root, "87 / 500"));
        assertEquals(-1015, shadowOf(activity).getResultCode());
        assertEquals("The change could not be made (error -1015)", ShadowToast.getTextOfLatestToast());

        activity.enterLimitItem.performClick();
        // getNextStartedActivity returns the intent the enter limit item launched. Its
        // conversation_id must be the g1 id this screen opened with.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("0:1:group:g1", next.getStringExtra("conversation_id"));
        GroupEnterLimitActivity limits = Robolectric.buildActivity(GroupEnterLimitActivity.class, next).setup().get();
        // Two option groups in the container, together with a hidden progress bar, mark the limits
        // screen as loaded.
        waitFor(() -> limits.optionContainer.getChildCount() == 2);
        assertEquals(View.GONE, limits.progressBar.getVisibility());
        GroupSettingsRadioButtonGroup joinWay = (GroupSettingsRadioButtonGroup) limits.optionContainer.getChildAt(0);
        assertEquals("Who can join", joinWay.getTitleTv().getText().toString());
        LinearLayout options = joinWay.getContentContainer();
        assertEquals(3, options.getChildCount());
        // The first of the three options starts out selected. Clicking the third moves the
        // selection there and stores {"join_way":"2"} under the group's ext key, which is read
        // back through ConversationListModel.
        assertSame(options.getChildAt(0), joinWay.selectedItemView);
        options.getChildAt(2).performClick();
        idle();
        assertSame(options.getChildAt(2), joinWay.selectedItemView);
        assertEquals("{\"join_way\":\"2\"}", ConversationListModel.inst().getConversation("0:1:group:g1")
                .getCoreInfo().getExt().get("a:s_group_entry_limit"));
    }

    @Test
    public void aMemberCannotChangeTheGroup() {
        // Skips the launcher and passes the g2 conversation id directly. Once "143 / 200" shows,
        // each action below is expected to be refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManagerSettingActivity.class)
                .putExtra("conversation_id", "0:1:group:g2");
        GroupManagerSettingActivity activity = Robolectric.buildActivity(GroupManagerSettingActivity.class, intent).setup().get();
        SocialTestUtil.waitFor(() -> findText(activity.getWindow().getDecorView(), "143 / 200") != null);
        activity.memberLimitItem.performClick();
        // The refusal is checked right after the click with no idle call, so result code -99 and
        // the toast must be set synchronously.
        assertEquals(-99, shadowOf(activity).getResultCode());
        assertEquals("Only the owner and managers can raise the member limit", ShadowToast.getTextOfLatestToast());
        activity.needReviewContainer.performClick();
        idle();
        // The switch is expected to read checked after the refused tap, along with the refusal
        // toast.
        assertTrue(activity.needReviewSwitch.isChecked());
        assertEquals("Only the owner and managers can change this", ShadowToast.getTextOfLatestToast());
        activity.enterLimitItem.performClick();
        // A member's tap on the enter limit item must start no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
