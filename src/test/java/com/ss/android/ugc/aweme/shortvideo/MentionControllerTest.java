/*
 * Robolectric test for @-mentions in a video caption, opened from the launcher. Typing "@" in the
 * caption swaps the field container for the mention panel. Further letters filter the panel's
 * users, and tapping one writes "@name " into the caption. The same tap records that user's id as
 * a mention and swaps the panels back.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.port.in.MentionService;
import com.ss.android.ugc.aweme.tools.MentionCaptionFragment;
import com.ss.android.ugc.aweme.tools.ToolsFragmentActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The caption's @-mentions, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MentionControllerTest {
    @Test
    public void typingAtListsMatchingUsersAndAPickedOneBecomesAMention() {
        ToolsFragmentActivity activity = ToolsTesting.open("Caption mentions");
        MentionCaptionFragment fragment = (MentionCaptionFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MentionService.MentionPanel panel = fragment.controller.getMentionPanel();
        // The panel loads its users asynchronously, and four are listed before anything is typed.
        waitUntil(() -> panel.itemCount() == 4);
        View mentions = activity.findViewById(R.id.mention_container);
        View fields = activity.findViewById(R.id.videoCutFieldContainer);

        fragment.caption.getText().append("Hi @");
        // "@" opens the mention panel in place of the field container.
        assertEquals(View.VISIBLE, mentions.getVisibility());
        assertEquals(View.GONE, fields.getVisibility());
        fragment.caption.getText().append("an");
        // "@an" narrows the list to two users.
        waitUntil(() -> panel.itemCount() == 2);

        RecyclerView list = (RecyclerView) panel;
        // Exact 1080x1920 measure specs and a layout give the list view holders, so position 1 can
        // be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView andy = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("@Andy", andy.getText().toString());
        andy.performClick();

        // "@an" is replaced by "@Andy" followed by a space. The mention records user id "2002",
        // and the field container returns.
        assertEquals("Hi @Andy ", fragment.caption.getText().toString());
        assertEquals("2002", fragment.caption.getMentionText().get(0).getUserId());
        assertEquals(View.GONE, mentions.getVisibility());
        assertEquals(View.VISIBLE, fields.getVisibility());
    }
}
