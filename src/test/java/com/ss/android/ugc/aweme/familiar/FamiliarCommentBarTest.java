/*
 * Drives the familiar feed's comment input under Robolectric and checks what each send leads to.
 * Each test launches an entry through launchEntry, types into the comment field and fires the
 * keyboard's send action. It then idles until a toast, a view's visibility or a logged event
 * confirms the result. The @Before step logs in a new User first, so every entry opens with a
 * signed-in user.
 */
package com.ss.android.ugc.aweme.familiar;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FamiliarCommentBarTest {
    @Before
    public void logIn() {
        UserManager.inst().login(new User());
    }

    /**
     * Setting the text and then firing IME_ACTION_SEND goes through the field's editor-action
     * handling, the same path a keyboard's send key takes, rather than through any send method
     * called directly.
     */
    private static void send(FamiliarFeedItemActivity activity, String text) {
        EditText input = activity.findViewById(R.id.comment_edit);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aTypedCommentIsSentAndAnEmojiPlaysTheSuccessAnimation() {
        FamiliarFeedItemActivity activity = launchEntry("Familiar feed comment bar");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.familiar_comment_bar).getVisibility());

        send(activity, "What a view");
        idleUntil("the comment is sent", () -> "Comment sent".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the input, and the first lottie container stays GONE; only the
        // emoji tap further down makes the second container visible.
        assertEquals("", ((EditText) activity.findViewById(R.id.comment_edit)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_animation_lottie).getVisibility());

        // The emoji bar's first child is taken to be its RecyclerView, and the test waits for
        // exactly three emoji rows before clicking the one at index 1.
        RecyclerView emojis = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.comment_emoji_bar)).getChildAt(0);
        idleUntil("the emojis show", () -> emojis.getChildCount() == 3);
        emojis.getChildAt(1).performClick();
        idleUntil("the second emoji's animation plays", () ->
                activity.findViewById(R.id.ll_animation_lottie2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTooLongCommentIsRefusedWithTheServersReason() {
        FamiliarFeedItemActivity activity = launchEntry("Familiar feed comment bar");
        // The loop builds 101 characters, one more than the 100-character limit named in the toast
        // the server's refusal produces.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 101; i++) {
            text.append('a');
        }
        send(activity, text.toString());
        idleUntil("the refusal shows", () -> "a comment has at most 100 characters".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBarrageEmojiTappedFillsTheInputAndIsSent() {
        EventLogger.clearRecentEvents();
        FamiliarFeedItemActivity activity = launchEntry("Familiar feed barrage bar");
        // The barrage entry has no familiar comment bar at all, and tapping the second emoji image
        // fills the input with the same token three times.
        assertNull(activity.findViewById(R.id.familiar_comment_bar));
        activity.findViewById(R.id.iv_emoji_2).performClick();
        EditText input = activity.findViewById(R.id.comment_edit);
        assertEquals("[\u7b11\u54ed][\u7b11\u54ed][\u7b11\u54ed]", input.getText().toString());

        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Publishing is confirmed through EventLogger's recent events. They were cleared at the
        // start, so a comment_publish_success left by an earlier test cannot match here, and the
        // event must also carry group_id 7001.
        idleUntil("the comment is published", () -> EventLogger.recentEvents().stream()
                .anyMatch(e -> e.startsWith("comment_publish_success") && e.contains("\"group_id\":\"7001\"")));
        assertEquals("", input.getText().toString());
    }
}
