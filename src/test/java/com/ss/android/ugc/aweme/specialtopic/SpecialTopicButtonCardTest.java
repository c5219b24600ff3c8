/*
 * Opens the special-topic button card from the launcher and walks it through fold, unfold and a
 * topic tap. The card is taken two levels under the content frame, and its folded height serves as
 * one row. Clicking "More" must double that height and show "Less". Tapping "Summer songs" must
 * start the music detail screen with the id extra "6801001".
 */
package com.ss.android.ugc.aweme.specialtopic;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.tools.MusicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialTopicButtonCardTest {
    @Test
    public void theCardFromTheLauncherFoldsToOneRowExpandsAndATopicOpensItsPage() {
        SpecialTopicCardActivity activity = launchEntry("Special-topic button card");
        View card = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        card = ((ViewGroup) card).getChildAt(0);
        int row = card.getLayoutParams().height;
        // findText returns the label; the clickable control is taken as its grandparent, so the
        // label must sit two levels inside the view that handles the click.
        View more = (View) findText(card, "More", true).getParent().getParent();
        assertNull(findText(card, "Less", true));

        more.performClick();
        // The folded height read above is one row, so expanding must give exactly two rows, e.g. 2
        // * 120 = 240 for a 120 px row.
        assertEquals(2 * row, card.getLayoutParams().height);
        assertNotNull(findText(card, "Less", true));

        ((View) findText(card, "Summer songs", true).getParent().getParent()).performClick();
        // Robolectric records the started intent instead of launching it, so the target class and
        // extra can be read directly.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6801001", opened.getStringExtra("id"));
    }
}
