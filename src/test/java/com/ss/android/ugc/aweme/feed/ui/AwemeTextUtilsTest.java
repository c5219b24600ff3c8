/*
 * Checks how AwemeTextUtils builds a forwarded video's text and the links inside it.
 * buildForwardText returns the joined text and records where the author mention sits in a
 * MentionRange. collectTextExtras then combines that range with the original video's text extras
 * into the link list, and the TextView ends up holding emoji spans. The TextView is placed in a
 * LinearLayout set as an activity's content, so it has a real context and layout params.
 */
package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.emoji.views.EmojiImageSpan;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A forwarded video's text: the forwarder's words with their emoji, " // @author: " and the original words. */
@RunWith(RobolectricTestRunner.class)
public class AwemeTextUtilsTest {
    @Test
    public void aForwardReadsAsTheWordsThenTheMentionedAuthorAndItsEmojiAreDrawn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout parent = new LinearLayout(activity);
        TextView text = new TextView(activity);
        parent.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        User author = new User();
        author.setUid("7001");
        author.setNickname("amy");
        Aweme original = new Aweme();
        original.setAuthor(author);
        original.setAuthorUid("7001");
        original.setDesc("sunset walk");
        TextExtraStruct tag = new TextExtraStruct();
        tag.setStart(0);
        tag.setEnd(6);
        tag.setType(1);
        original.setTextExtra(List.of(tag));
        Aweme forward = new Aweme();
        forward.setDesc("So pretty [smile] [nope]");
        forward.setForwardItem(original);

        AwemeTextUtils.MentionRange range = new AwemeTextUtils.MentionRange();
        CharSequence built = AwemeTextUtils.buildForwardText(forward, parent, text, range);
        assertEquals("So pretty [smile] [nope] // @amy: sunset walk", built.toString());
        // Worked numbers: "So pretty [smile] [nope]" is 24 characters, and " // " takes it to 28,
        // where "@amy" starts; the mention ends at 32.
        assertEquals(28, range.mentionStart);
        assertEquals(32, range.mentionEnd);

        text.setText(built);
        List<TextExtraStruct> extras = AwemeTextUtils.collectTextExtras(forward, range, text);
        // There are two extras: first the mention for uid 7001, then the original's tag at 0..6,
        // shifted past "@amy: " by 34 to 34..40, which covers "sunset".
        assertEquals(2, extras.size());
        assertEquals("7001", extras.get(0).getUserId());
        assertEquals(34, extras.get(1).getStart());
        assertEquals(40, extras.get(1).getEnd());
        EmojiImageSpan[] emoji = ((Spanned) text.getText()).getSpans(0, text.length(), EmojiImageSpan.class);
        // Only "[smile]" becomes an EmojiImageSpan; "[nope]" stays plain text.
        assertEquals(1, emoji.length);
        assertEquals("[smile]", emoji[0].getEmojiText());
    }
}
