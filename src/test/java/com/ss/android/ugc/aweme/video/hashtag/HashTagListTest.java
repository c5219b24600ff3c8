/*
 * Checks the caption screen's row of recommended hashtags. The first test opens it through
 * ToolsTesting and reads every bound row in adapter order, expecting the most viewed first;
 * tapping one appends it with a trailing space to the caption. The second builds
 * HashTagListComponent directly on a host layout and binds an InterveneHistoryConfig, checking
 * that repeated names and items with status 2 are dropped and that the row hides when two or fewer
 * remain.
 */
package com.ss.android.ugc.aweme.video.hashtag;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem;
import com.ss.android.ugc.aweme.shortvideo.InterveneHistoryConfig;
import com.ss.android.ugc.aweme.tools.HashTagCaptionActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The caption's row of recommended hashtags, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HashTagListTest {
    /**
     * Measures and lays the view out at an exact 4000 by 2000 so a RecyclerView binds every row;
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 4000, 2000);
    }

    @Test
    public void recommendedHashTagsShowMostViewedFirstAndATapAddsOneToTheCaption() {
        HashTagCaptionActivity activity = ToolsTesting.open("Caption hashtags");
        assertEquals("Describe your video", activity.caption.getHint().toString());
        RecyclerView row = activity.findViewById(R.id.rv_hash_tag);
        // Polls until the adapter has data, since the list fills after the activity opens.
        waitUntil(() -> row.getAdapter().getItemCount() > 0);
        layOut(row);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(List.of("#travel", "#cats", "#food", "#dance"), shown);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping position 1 writes "#cats " with a trailing space into the empty caption.
        assertEquals("#cats ", activity.caption.getText().toString());
    }

    @Test
    public void hiddenAndRepeatedHashTagsAreLeftOutAndTwoOrFewerHideTheRow() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.setContentView(R.layout.tools_hash_tag_host);
        HashTagListComponent component = new HashTagListComponent(new BaseHashTagComponent.ComponentParams(
                activity.findViewById(android.R.id.content), "c", challenge -> { }));
        RecyclerView row = activity.findViewById(R.id.rv_hash_tag);
        InterveneHistoryConfig config = new InterveneHistoryConfig();
        List<ChallengeItem> list = new ArrayList<>();
        // Four items a, b, a, c, with only c at status 2: the repeated a and the status-2 c are
        // dropped, leaving a and b, so the count is 2 and the row is hidden.
        for (String name : new String[] {"a", "b", "a", "c"}) {
            ChallengeItem item = new ChallengeItem();
            item.setChallengeName(name);
            item.setStatus(name.equals("c") ? 2 : 0);
            list.add(item);
        }
        config.setInterveneList(list);
        component.bindData(config);
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals(View.GONE, row.getVisibility());
    }
}
