/*
 * Opens the friends-online bottom sheet from its launcher entry and finds the fragment by its tag.
 * It lays the sheet's dialog window out at 1080 by 1920 until the list shows three rows: two
 * friends and a trailing "more" row. Tapping a friend must start ChatRoomActivity with that
 * friend's nickname, and dismissing the sheet must finish the host activity.
 */
package com.ss.android.ugc.aweme.im.sdk.relations;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.im.sdk.chat.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineUserListTest {
    @Test
    public void theSheetListsTheFriendsOnlineAndOpensAChat() {
        OnlineUserListActivity activity = null;
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("IM: friends online (sheet)")) {
                activity = Robolectric.buildActivity(OnlineUserListActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments)).setup().get();
            }
        }
        // The cast makes the test fail if the fragment under "online_users" is not the bottom
        // sheet.
        OnlineUserListBottomSheetFragment sheet = (OnlineUserListBottomSheetFragment)
                activity.getSupportFragmentManager().findFragmentByTag("online_users");
        waitFor(() -> {
            RecyclerView list = sheet.getRootView().findViewById(R.id.recycler_view);
            // The sheet draws in its own dialog window, which the activity's layout never reaches.
            // Its decor view is therefore measured and laid out by hand at a fixed size on every
            // poll.
            View root = sheet.getDialog().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Both counts are required, since the adapter can hold three items before the
            // RecyclerView has laid out three child views.
            return list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3;
        });
        RecyclerView list = sheet.getRootView().findViewById(R.id.recycler_view);
        assertEquals("Kai", ((TextView) list.getChildAt(0).findViewById(R.id.im_online_user_name)).getText().toString());
        assertEquals("Mia", ((TextView) list.getChildAt(1).findViewById(R.id.im_online_user_name)).getText().toString());
        // The third row is a bare TextView showing the "more" string, not a user row with a name
        // field.
        assertEquals(activity.getString(R.string.im_online_friends_more), ((TextView) list.getChildAt(2)).getText().toString());

        list.getChildAt(1).performClick();
        // The chat start is read from the application's shadow, not the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Mia", chat.getStringExtra(ChatRoomActivity.EXTRA_NICKNAME));

        sheet.dismiss();
        // The host may finish only after the dismissal is processed, so the test waits for it
        // before asserting.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
