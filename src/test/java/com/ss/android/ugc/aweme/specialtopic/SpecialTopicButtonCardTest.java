package com.ss.android.ugc.aweme.specialtopic;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicButtonInfo;
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicInfo;
import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicButtonCardViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialTopicButtonCardTest {
    @Test
    public void aCardOfSevenButtonsFoldsToOneRowAndKeepsItsToggleAcrossBinds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        View card = LayoutInflater.from(activity).inflate(R.layout.item_special_topic_button_card, parent, false);
        parent.addView(card);
        SpecialTopicButtonCardViewHolder holder = new SpecialTopicButtonCardViewHolder(card);
        List<SpecialTopicButtonInfo> buttons = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            buttons.add(new SpecialTopicButtonInfo("Topic " + i, null, false, null));
        }
        SpecialTopicInfo info = new SpecialTopicInfo(buttons, null);

        holder.bind(info);
        assertEquals(holder.getCollapsedHeight(), card.getLayoutParams().height);
        View more = (View) findText(card, "More").getParent().getParent();
        assertNull(findText(card, "Less"));

        more.performClick();
        assertEquals(2 * holder.getCollapsedHeight(), card.getLayoutParams().height);
        assertNotNull(findText(card, "Less"));

        holder.bind(info);
        assertNotNull(findText(card, "Less"));
        assertEquals(2 * holder.getCollapsedHeight(), card.getLayoutParams().height);
    }
}
