/*
 * Checks the story settings sheet against the local server data. Picking a view permission on the
 * sheet's sub-page stores the choice in AccountServices.settings and shows it on the main panel. A
 * reply value the server refuses is reported, and the row can still be changed afterwards. Before
 * each test the server data is reset and both stored permissions are set to null, so every test
 * opens on the defaults the sheet shows.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.port.in.AccountServices;
import com.ss.android.ugc.tools.ToolsTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The story settings sheet, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StorySettingTest {
    @Before
    public void setUp() {
        LocalData.reset();
        AccountServices.settings.viewPermission().set(null);
        AccountServices.settings.replyPermission().set(null);
    }

    @Test
    public void choosingWhoCanViewIsSentAndShownOnTheSheet() {
        StorySettingActivity activity = ToolsTesting.open("Story settings");
        SettingSheet sheet = activity.sheet;
        assertEquals("Everyone", sheet.panel.modeView.getText().toString());

        ((View) sheet.panel.modeView.getParent()).performClick();
        // Clicking the parent row of modeView adds the choice page as the container's second
        // child.
        ActionPanel page = (ActionPanel) sheet.container.getChildAt(1);
        assertEquals("Who can view my story", ((TextView) page.getChildAt(1)).getText().toString());
        // On the page, child 1 is the title and child 4 is the Friends option; child 0 is used
        // further down to go back.
        TextView friends = (TextView) page.getChildAt(4);
        assertEquals("Friends", friends.getText().toString());
        friends.performClick();
        waitUntil(friends::isSelected);
        // Friends is stored as the value 1.
        assertEquals(1, (int) AccountServices.settings.viewPermission().get());

        // Going back, the main panel shows Friends and mode 1, while the reply row still reads
        // Everyone.
        page.getChildAt(0).performClick();
        assertEquals("Friends", sheet.panel.modeView.getText().toString());
        assertEquals(1, sheet.mode);
        assertEquals("Everyone", sheet.panel.valueView.getText().toString());
    }

    @Test
    public void aValueTheServerRefusesIsToldAndTheRowCanBeChangedAgain() {
        StorySettingActivity activity = ToolsTesting.open("Story settings");
        ((View) activity.sheet.panel.valueView.getParent()).performClick();
        // A standalone ReplyPermissionItem attached to the sheet's container. requestChange(5)
        // asks for a value that the local server rejects.
        ReplyPermissionItem item = new ReplyPermissionItem();
        item.attach(activity, activity.sheet.container, 1, 0);
        item.requestChange(5);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not change the setting", ShadowToast.getTextOfLatestToast());
        // After the refusal, the stored reply permission reads 0 rather than the null set in
        // setUp.
        assertEquals(0, (int) AccountServices.settings.replyPermission().get());

        // A second request, for 1, goes through, so one failure does not lock the row.
        item.requestChange(1);
        waitUntil(() -> AccountServices.settings.replyPermission().get() == 1);
    }
}
